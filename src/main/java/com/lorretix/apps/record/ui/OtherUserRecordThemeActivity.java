/*
 * Shows another user's theme entries in a four-column grid, with item taps going to
 * ThemeItemClickListener. onCreate shows the progress circle and starts OtherUserThemeLoader on a
 * new thread through loadItems. It also registers an OtherUserThemeMoreReceiver for
 * "other.gone_title_tab_three", which onDestroy unregisters.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.comm.data.DrawableLoader;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.R;

import java.util.List;

public class OtherUserRecordThemeActivity extends Activity
{
	int offset=0;
	int pageSize=50;
	int totalCount;
	boolean loading;

	ResultHolder pagedLoader;

	List items;

	DrawableLoader helper;

	String otherEncodeId;

	GridView gridView;

	Handler handler = new OtherUserThemeHandler(this);

	final List loadItems()
	{
		new Thread(new OtherUserThemeLoader(this)).start();
		// Returns the items field as it is when the thread starts, without waiting for loaded
		// data.
		return items;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_theme_activity);
		findViewById(R.id.progress_circle).setVisibility(View.VISIBLE);

		otherEncodeId=getIntent().getStringExtra("other_encode_id");
		gridView = (GridView)findViewById(R.id.grid_theme_diary);
		gridView.setNumColumns(4);
		gridView.setOnItemClickListener(new ThemeItemClickListener(this));

		helper=new DrawableLoader();
		items=loadItems();
		themeReceiver=new OtherUserThemeMoreReceiver(this);
		IntentFilter filter=new IntentFilter();
		filter.addAction("other.gone_title_tab_three");

		registerReceiver(themeReceiver, filter);

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		unregisterReceiver(themeReceiver);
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

	/**
	 * Although declared last, this field is assigned in onCreate before registerReceiver, so
	 * onDestroy can unregister the same instance.
	 */
	private OtherUserThemeMoreReceiver themeReceiver;

}
