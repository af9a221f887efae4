/*
 * Opens RecordThemeNextPageActivity for a tapped theme row, passing its id and title from
 * themeItems along with photo_id "0" and isMine true.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.util.HashMap;

class ThemeListItemClickListener implements OnItemClickListener {
	final RecordPublishnewTheme theme;

	ThemeListItemClickListener(RecordPublishnewTheme theme) {
		this.theme = theme;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Position 0, the row ThemeListAdapter shows without a join count, does nothing when
		// tapped.
		if (position != 0) {
			// Rows are read by position from themeItems, so that list must match the rows the list
			// view currently shows.
			String topicid = (String) theme.themeItems.get(position).get(
					"photothemeid");
			String topictitle = (String) theme.themeItems.get(position).get(
					"photothemetitle");
			HashMap item = (HashMap) theme.listView
					.getItemAtPosition(position);
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("topic_id", topicid);
			bundle.putString("photo_id", "0");
			bundle.putString("theme_title", topictitle);
			bundle.putBoolean("isMine", true);
			intent.putExtras(bundle);
			intent.setClass(theme.getApplicationContext(),
					RecordThemeNextPageActivity.class);
			theme.startActivity(intent);
		}
	}
}
