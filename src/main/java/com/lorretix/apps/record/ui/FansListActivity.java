/*
 * Shows the fans of one user in a pull-to-refresh list and opens a user's record page when a row
 * is tapped. The user comes from the user_encode_id extra and falls back to the signed-in user
 * from PrefsUtils. RecordPairListPresenter loads pages for that user with the login string.
 * FansAdapter renders them and is told through myFans whether the list is the signed-in user's
 * own. Pause and resume are reported to AnalyticsTracker.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.comm.widget.PullToRefreshListView;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.model.RecordUser;
import com.lorretix.apps.record.ui.adapter.FansAdapter;
import com.lorretix.apps.record.ui.list.RecordPairListPresenter;

public class FansListActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener
{
	private String loginString;
	private String userEncodeId;
	private String targetUserId;

	RecordPairListPresenter fansLoader;

	private PullToRefreshListView listView;
	private FansAdapter adapter;

	/**
	 * Left empty, so results from launched activities are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}

	@Override
	public void onClick(View v)
	{
		// 返回
		if (v.getId() == R.id.common_back_button)
		{
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// Logs an analytics event, then passes the tapped user's id to the record page. The
		// position indexes fansLoader's items directly.
		AnalyticsTracker.onEvent(this, "点击用户头像");
		RecordUser user = (RecordUser) fansLoader.getItems().get(position);
		Intent intent = new Intent(FansListActivity.this, OtherUserRecordInfomationActivity.class);
		intent.putExtra("user_encode_id", user.userEncodeId);
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_fans_list);

		targetUserId = this.getIntent().getStringExtra("user_encode_id");
		userEncodeId = PrefsUtils.getString(this, "user_encode_id");
		if (null == targetUserId)
		{
			targetUserId = PrefsUtils.getString(this, "user_encode_id");
		}
		// True when the signed-in user views their own list, including when no extra was passed,
		// since the fallback reads the same preference.
		boolean myFans = userEncodeId.equals(targetUserId);
		loginString = PrefsUtils.getString(this, "login_string");
		listView = (PullToRefreshListView) findViewById(R.id.listView);

		fansLoader = new RecordPairListPresenter(this, loginString, targetUserId);
		adapter = new FansAdapter(listView, this, R.layout.listitem_loading, R.layout.listitem_more, fansLoader, myFans);
		((ListView) listView.getRefreshableView()).setAdapter(adapter);
		((ListView) listView.getRefreshableView()).setOnScrollListener(adapter);
		listView.setOnRefreshListener(new FansListRefreshListener(this));
		((ListView) listView.getRefreshableView()).setOnItemClickListener(this);

		findViewById(R.id.common_back_button).setOnClickListener(this);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		AnalyticsTracker.onPause(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		AnalyticsTracker.onResume(this);
	}
}
