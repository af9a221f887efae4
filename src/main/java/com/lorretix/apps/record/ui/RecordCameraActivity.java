/*
 * Shows a camera screen whose grid is filled with 30 identical placeholder items through a
 * SimpleAdapter. The take, back and done buttons each get their own CameraOptionClickListener, and
 * grid taps go to CameraListItemClickListener.
 */
package com.lorretix.apps.record.ui;

import com.lorretix.apps.record.R;
import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.analytics.agent.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;

public class RecordCameraActivity extends Activity {

	ImageView takeButton;
	ImageView backButton, doneButton;
	ListView albumList;
	GridView albumGrid;
	StringBuffer pathBuffer;
	String albumName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);

		takeButton = (ImageView) findViewById(R.id.recordcamera_button_take);
		takeButton.setOnClickListener(new CameraOptionClickListener(this));
		albumList = (ListView) findViewById(R.id.recordcamera_list_areas);
		backButton = (ImageView) findViewById(R.id.recordcamera_button_back);
		doneButton = (ImageView) findViewById(R.id.recordcamera_button_done);
		backButton.setOnClickListener(new CameraOptionClickListener(this));
		doneButton.setOnClickListener(new CameraOptionClickListener(this));

		albumGrid = (GridView) findViewById(R.id.recordcamera_grid_areas);
		// The column count is a string resource parsed as an integer, so a non-numeric value
		// throws NumberFormatException during onCreate.
		albumGrid.setNumColumns(Integer.valueOf(getResources().getString(R.string.album_num_columns)));
		albumGrid.setOnItemClickListener(new CameraListItemClickListener(this));

		// 造数据
		ArrayList gridItems = new ArrayList();
		// Each placeholder map's itemimg drawable id and itemtv text are bound to the image and
		// text views by matching positions in the from and to arrays.
		for (int i = 0; i < 30; i++) {
			HashMap gridItemMap = new HashMap();
			gridItemMap.put("itemimg", R.drawable.hx3);
			gridItemMap.put("itemtv", "相册列表gv");
			gridItems.add(gridItemMap);
		}
		SimpleAdapter gridAdapter = new SimpleAdapter(this, gridItems, R.layout.record_album_areas_item,
				new String[] { "itemimg", "itemtv" }, new int[] { R.id.item_album_areas_image,
						R.id.item_album_areas_text });
		albumGrid.setAdapter(gridAdapter);

	}

	

	@Override
	public void onPause() {
		super.onPause();
		// Pause and resume are reported to AnalyticsTracker as a pair.
		AnalyticsTracker.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		AnalyticsTracker.onResume(this);
	}
}
