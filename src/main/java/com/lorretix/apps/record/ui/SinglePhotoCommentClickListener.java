/*
 * Opens CommentListActivity for the current photo, passing the activity's photoId as "photo_id";
 * the class is set against the application context and started from the activity.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class SinglePhotoCommentClickListener implements OnClickListener{
	final RecordSinglePhoto activity;
	SinglePhotoCommentClickListener(RecordSinglePhoto activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("photo_id", activity.photoId);
		intent.setClass(activity.getApplicationContext(), CommentListActivity.class);
		activity.startActivity(intent);
	}
}
