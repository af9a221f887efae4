/*
 * Handles a tap on a comment-grid photo: logs an analytics event, then either sends the user to
 * fill in profile or registration details, or opens the tapped photo.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.record.model.RecordPhoto;

class HotCommentItemClickListener implements AdapterView.OnItemClickListener {
	final FindHotActivity activity;
	HotCommentItemClickListener(FindHotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AnalyticsTracker.trackEvent(activity, "每日热门页", "热门评论里面的照片的点击");
		// Without a birthday the photo is not opened. A user with a non-null loginString goes to
		// BabyInfoActivity and anyone else to RegisterActivity, both with extra t set to true and
		// request code 0.
		if (activity.babyBirthday == null || activity.babyBirthday.equals("")) {
			Intent intent;
			if (activity.loginString != null) {
				intent = new Intent(activity, BabyInfoActivity.class);
			} else {
				intent = new Intent(activity, RegisterActivity.class);
			}
			intent.putExtra("t", true);
			activity.startActivityForResult(intent, 0);
		} else {
			// position indexes commentItems directly, matching the order HotCommentAdapter uses.
			RecordPhoto item = activity.commentItems.get(position);
			Intent intent = new Intent(activity, RecordSinglePhoto.class);
			intent.putExtra("photo_id", item.photoId);
			activity.startActivity(intent);
		}
	}
}
