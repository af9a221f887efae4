/*
 * Search button listener that stores the trimmed input as the activity's keyword and, if it is
 * non-empty, posts message 117 to the activity's handler.
 */
package com.lorretix.apps.record.ui;

import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

class SearchClickListener implements OnClickListener {
	final RecordSearchActivity activity;

	SearchClickListener(RecordSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.keyword = activity.searchInput.getText().toString().trim();
		// Blank or whitespace-only input trims to "" and sends nothing.
		if (!"".equals(activity.keyword)) {
			Message msg = new Message();
			msg.what = 117;
			activity.handler.sendMessage(msg);
		}

	}
}
