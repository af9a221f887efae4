/*
 * Opens the screen for a tapped grid item. A positive themetheme_series_id leads to
 * RecordThemeSeriesActivity. Anything else leads to RecordThemeNextPageActivity with the theme id,
 * photo id, title and otherEncodeId.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class ThemeItemClickListener implements AdapterView.OnItemClickListener {
	final OtherUserRecordThemeActivity activity;

	ThemeItemClickListener(OtherUserRecordThemeActivity paramOtherUserRecordThemeActivity) {
		this.activity = paramOtherUserRecordThemeActivity;
	}

	public void onItemClick(AdapterView paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		// The cast requires the grid's items to be HashMaps.
		HashMap item = (HashMap) activity.gridView
				.getItemAtPosition(paramInt);

		String series_id = (String) item.get("themetheme_series_id");
		String theme_id = (String) item.get("themetheme_id");
		String photo_id = (String) item.get("themephoto_id");
		String theme_title = (String) item.get("themetheme_title");
		// Null, empty, zero or negative ids all take the theme branch. For example, "12" opens the
		// series screen with series_id "12". A non-numeric value makes parseInt throw.
		if (series_id != null && !"".equals(series_id)
				&& Integer.parseInt(series_id) > 0) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("series_id", series_id);
			intent.putExtras(bundle);
			intent.setClass(activity,
					RecordThemeSeriesActivity.class);
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("topic_id", theme_id);
			bundle.putString("photo_id", photo_id);
			bundle.putString("theme_title", theme_title);
			bundle.putBoolean("isMine", false);
			bundle.putString("user_encode_id",
					activity.otherEncodeId);
			intent.putExtras(bundle);
			intent.setClass(activity.getApplicationContext(),
					RecordThemeNextPageActivity.class);
			activity.startActivity(intent);
		}
	}
}
