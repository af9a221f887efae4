/*
 * Reloads the theme grid when a broadcast arrives with the activity's themeAction, or
 * "delete_first_photo" with a "photo_id" extra. Both cases show the reload view and assign the
 * result of fetchThemes to themeItems; other broadcasts are ignored.
 */
package com.lorretix.apps.record.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorretix.apps.record.R;

public class ThemeUpdateReceiver extends BroadcastReceiver {

	final RecordThemeActivity activity;

	public ThemeUpdateReceiver(RecordThemeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		// This does not touch the refreshing flag, so the reload's mode depends on whatever the
		// flag was last set to.
		if (intent.getAction().equals(this.activity.themeAction)) {
			this.activity.findViewById(R.id.record_theme_reload).setVisibility(View.VISIBLE);
			this.activity.themeItems = this.activity.fetchThemes();
		} else if ((intent.getAction().equals("delete_first_photo")) && 
				(intent.getStringExtra("photo_id") != null)) {
			this.activity.findViewById(R.id.record_theme_reload).setVisibility(View.VISIBLE);
			this.activity.themeItems = this.activity.fetchThemes();
		}
	}
}
