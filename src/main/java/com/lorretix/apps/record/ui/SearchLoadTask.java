/*
 * Runnable that fills the result screen: with a non-empty keyword it searches photos, otherwise it
 * fetches the user's photos between startTime and endTime; it then stores the built rows and posts
 * message 189.
 */
package com.lorretix.apps.record.ui;

import android.os.Message;

import com.lorretix.apps.record.api.RecordManager;

class SearchLoadTask implements Runnable {

	final RecordSearchResultPhotoListActivity activity;

	SearchLoadTask(RecordSearchResultPhotoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// "".equals(null) is false, so a null keyword fails the second test and also takes the
		// time-range path.
		if (!"".equals(activity.keyword) && activity.keyword != null) {
			activity.photoList = RecordManager.getInstance(activity)
					.searchPhotos(activity.keyword, activity.urlEncoded);
		} else {
			activity.photoList = RecordManager.getInstance(activity)
					.getPhotosByUser(activity.startTime, activity.endTime,
							activity.urlEncoded);
		}
		activity.resultItems = activity.buildItems(activity.photoList);
		Message msg = new Message();
		msg.what = 189;
		activity.handler.sendMessage(msg);

	}

}
