/*
 * Main-thread handler that, on message 189 from SearchLoadTask, binds a new SearchPhotoAdapter to
 * the grid; the adapter reads resultItems, which the task sets before posting.
 */
package com.lorretix.apps.record.ui;

import android.os.Handler;
import android.os.Message;

class SearchPhotoHandler extends Handler {
	final RecordSearchResultPhotoListActivity activity;

	SearchPhotoHandler(RecordSearchResultPhotoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// search result list loaded
		case 189:
			SearchPhotoAdapter adapter = new SearchPhotoAdapter(activity,
					activity);
			activity.gridView.setAdapter(adapter);
			break;
		}

	}

}
