/*
 * Shows another user's items in a fixed four-column grid that is disabled for taps, loading them
 * on background threads. loadItems starts OtherUserLovelvMoreLoader and reloadItems starts
 * OtherUserLovelvLoader, and both return the items reference at once without waiting. onCreate
 * registers receivers for "other.gone_title_tab_four" and "other.ref.love", and onDestroy
 * unregisters them. Result code 606 through onResult triggers a reload.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.content.Intent;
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

public class OtherUserRecordLovelvActivity extends Activity implements ActivityResultListener
{
	int offset=0;
	int pageSize=100;
	int pageCount;
	boolean loading;
	ResultHolder pagedLoader;
	List items;
	DrawableLoader helper;
	String otherEncodeId;
	String tabTitle="";
	String keyword="";

	Handler handler = new OtherUserLovelvHandler(this);

	GridView gridView;

	OtherUserLovelvMoreReceiver goneTitleReceiver;
	OtherUserLovelvRefreshReceiver refreshReceiver;

	final List loadItems()
	{
		new Thread(new OtherUserLovelvMoreLoader(this)).start();

		// This is the items field as it stands when the thread starts, so the loaded data is not
		// part of this return value.
		return items;
	}

	final List reloadItems()
	{
		new Thread(new OtherUserLovelvLoader(this)).start();

		return items;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_lovelv_activity);
		findViewById(R.id.progress_circle).setVisibility(View.VISIBLE);
		otherEncodeId=getIntent().getStringExtra("other_encode_id");
		gridView = (GridView)findViewById(R.id.grid_record_diary);
		gridView.setNumColumns(4);

		helper=new DrawableLoader();
		// The progress circle was made visible above, before this load begins.
		items=loadItems();

		goneTitleReceiver=new OtherUserLovelvMoreReceiver(this);
		IntentFilter filter=new IntentFilter();
		filter.addAction("other.gone_title_tab_four");

		registerReceiver(goneTitleReceiver, filter);

		refreshReceiver=new OtherUserLovelvRefreshReceiver(this);
		IntentFilter filter2=new IntentFilter();
		filter2.addAction("other.ref.love");

		registerReceiver(refreshReceiver, filter2);

		gridView.setClickable(false);
		gridView.setPressed(false);
		gridView.setEnabled(false);

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		unregisterReceiver(goneTitleReceiver);
		unregisterReceiver(refreshReceiver);
		finish();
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

	@Override
	public void onResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
		case 606:
			// Code 606 shows the progress circle again and runs the reload loader; resultCode and
			// every other request code are ignored.
			findViewById(R.id.progress_circle).setVisibility(View.VISIBLE);
			reloadItems();
			break;
		}
	}

}
