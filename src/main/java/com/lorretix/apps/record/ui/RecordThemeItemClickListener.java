/*
 * Opens a screen for a tapped theme-grid cell, chosen from the cell's map. Position 0 always opens
 * the publish-new-theme screen. A cell with a positive series id opens the series screen. Any
 * other cell opens the theme page with its topic id, photo id and title, and marks it as the
 * user's own.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class RecordThemeItemClickListener implements AdapterView.OnItemClickListener
{
	final RecordThemeActivity activity;

	RecordThemeItemClickListener(RecordThemeActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The cast requires HashMap entries, which is what ThemeDataLoader and ThemeHandler put in
		// themeItems.
		HashMap itemAtPosition = (HashMap)this.activity.gridView.getItemAtPosition(position);
		String seriesId = (String)itemAtPosition.get("themetheme_series_id");
		String themeId = (String)itemAtPosition.get("themetheme_id");
		String photoId = (String)itemAtPosition.get("themephoto_id");
		String themeTitle = (String)itemAtPosition.get("themetheme_title");
		Intent intent;
		Bundle bundle;
		// This branch depends only on position; for the marker entry, photoId is null because the
		// marker map holds only "newpublishtheme".
		if (position == 0) {
			intent = new Intent();
			intent.putExtra("photo_id", photoId);
			intent.setClass(this.activity.getApplicationContext(), RecordPublishnewTheme.class);
			this.activity.startActivity(intent);
		} else if ((seriesId != null) && (!"".equals(seriesId)) && 
				(Integer.parseInt(seriesId) > 0)) {
			intent = new Intent();
			bundle = new Bundle();
			bundle.putString("series_id", seriesId);
			intent.putExtras(bundle);
			intent.setClass(this.activity, RecordThemeSeriesActivity.class);
			this.activity.startActivity(intent);
		} else {
			intent = new Intent();
			bundle = new Bundle();
			bundle.putString("topic_id", themeId);
			bundle.putString("photo_id", photoId);
			bundle.putString("theme_title", themeTitle);
			bundle.putBoolean("isMine", true);
			intent.putExtras(bundle);
			intent.setClass(this.activity.getApplicationContext(), RecordThemeNextPageActivity.class);
			this.activity.startActivity(intent);
		}
	}
}
