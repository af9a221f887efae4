/*
 * Discovery screen with two sections, a photo grid and a list of friends' photos, each filled by a
 * background thread. loadGrid and loadList hide their section's more button, show its loading
 * text, and start FindFollowPageThread or FindFollowSearchThread with a request code. Results come
 * back through FindFollowGridHandler, which gets this activity and so its package-visible item
 * lists, adapters and offset. onCreate starts both first loads, and the more buttons ask for
 * further pages.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.comm.data.DrawableLoader;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.model.RecordFriendPhotos;
import com.lorretix.apps.record.model.RecordPhoto;

import java.util.ArrayList;

/*
 * 发现界面
 */
public class FindFollowGridActivity extends Activity implements View.OnClickListener
{
	/**
	 * Seconds since the epoch, taken once when the activity is built; for example, 1234567 ms
	 * becomes "1234". List loads pass this value as their timestamp.
	 */
	String nowTimestamp = String.valueOf(System.currentTimeMillis() / 1000L);
	String loginString;

	GridView gridView;
	FindFollowPhotoGridAdapter gridAdapter;
	Button gridMoreButton;
	TextView gridStatusText;
	/**
	 * While this is 0, onClick asks for a first page of 8; any other value asks for 20 starting at
	 * this offset.
	 */
	int gridOffset = 0;
	DrawableLoader dataHelper = new DrawableLoader();

	ListView followListView;
	FindFollowListAdapter listAdapter;
	TextView listStatusText;
	Button listMoreButton;

	ArrayList<RecordPhoto> gridItems = new ArrayList<RecordPhoto>();
	ArrayList<RecordFriendPhotos> listItems = new ArrayList<RecordFriendPhotos>();

	Handler handler = new FindFollowGridHandler(this);

	private void loadGrid(int what, int offset, int limit)
	{
		// Only request code 1 loads the grid, and any other code does nothing. Code 2 belongs to
		// loadList.
		if (what == 1)
		{
			gridMoreButton.setVisibility(View.GONE);
			gridStatusText.setVisibility(View.VISIBLE);
			FindFollowPageThread searchThread = new FindFollowPageThread(this,
					offset,
					limit,
					what);
			searchThread.start();
		}
	}

	private void loadList(int what, String timestamp, int limit)
	{
		if (what == 2)
		{
			listStatusText.setVisibility(View.VISIBLE);
			listMoreButton.setVisibility(View.GONE);
			FindFollowSearchThread searchThread = new FindFollowSearchThread(this,
					timestamp,
					limit,
					what);
			searchThread.start();
		}
	}

	public void openPhoto(RecordPhoto photo)
	{
		Intent intent = new Intent(FindFollowGridActivity.this, RecordSinglePhoto.class);
		intent.putExtra("photo_id", photo.photoId);
		startActivity(intent);
	}

	@Override
	public void onClick(View v)
	{
		if (v == gridMoreButton)
		{
			if (gridOffset == 0)
			{
				loadGrid(1, gridOffset, 8);
			}
			else
			{
				loadGrid(1, gridOffset, 20);
			}
		}
		else if (v == listMoreButton)
		{
			// Each list page reuses nowTimestamp as it stands, with a page size of 10.
			loadList(2, nowTimestamp, 10);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.findfollow);

		loginString = PrefsUtils.getString(this, "login_string");

		gridView = (GridView) findViewById(R.id.findfollow_gv_list);
		followListView = (ListView) findViewById(R.id.findfollow_lv_list);
		gridMoreButton = (Button) findViewById(R.id.findfollow_btn_loading);
		listMoreButton = (Button) findViewById(R.id.findfollow_lv_moreview);
		gridStatusText = (TextView) findViewById(R.id.findfollow_tv_loading);
		listStatusText = (TextView) findViewById(R.id.findfollow_lv_loading);
		gridMoreButton.setOnClickListener(this);
		listMoreButton.setOnClickListener(this);

		gridAdapter = new FindFollowPhotoGridAdapter(this);
		listAdapter = new FindFollowListAdapter(this);

		gridMoreButton.setVerticalScrollBarEnabled(false);
		listMoreButton.setVerticalScrollBarEnabled(false);
		// A fully transparent color used as the selector hides the default tap highlight on grid
		// cells.
		gridView.setSelector(new ColorDrawable(0));
		gridView.setAdapter(gridAdapter);
		followListView.setAdapter(listAdapter);

		// Both sections start loading as soon as the views and adapters exist; the grid asks for 8
		// photos from offset 0.
		loadGrid(1, gridOffset, 8);
		loadList(2, nowTimestamp, 10);

		gridView.setOnItemClickListener(new FindFollowItemClickListener(this));
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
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
	protected void onStart()
	{
		super.onStart();
	}
}
