/*
 * Starts a theme reload from a broadcast. With "refresh" true and "index" equal to 3, it clears
 * the activity's refreshing flag, shows a progress dialog and fetches from the first page. Without
 * the "refresh" extra, it sets refreshing, shows the footer and fetches the next page. The
 * refreshing flag is what ThemeDataLoader reads to pick between replacing and appending.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorretix.apps.record.R;

public class ThemeRefreshReceiver extends BroadcastReceiver {

	final RecordThemeActivity activity;

	public ThemeRefreshReceiver(RecordThemeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean refresh = intent.getBooleanExtra("refresh", false);
		int index = intent.getIntExtra("index", 0);
		if (refresh) {
			// Refresh broadcasts with any other index, including the default 0, are ignored.
			if (index == 3) {
				this.activity.refreshing = false;

				this.activity.showProgress(null, this.activity.getResources().getString(
					R.string.loading), null, null, true, null, null);

				this.activity.fetchThemes();
			}

		} else {
			// The flag must be set before fetchThemes so the loader takes the append path.
			this.activity.refreshing = true;
			this.activity.findViewById(R.id.record_theme_footer).setVisibility(View.VISIBLE);

			this.activity.fetchThemes();
		}
	}
}
