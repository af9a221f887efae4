/*
 * Logs an analytics event, then opens OtherUserRecordInfomationActivity for the author of the
 * first entry in the activity's firstMaps. It passes that author's encoded id as user_encode_id.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;

import com.analytics.agent.AnalyticsTracker;

class AuthorAvatarClickListener implements View.OnClickListener {

	final OtherUserFirstListItemActivity activity;
	
	AuthorAvatarClickListener(OtherUserFirstListItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AnalyticsTracker.onEvent(activity, "点击用户头像");
		Intent intent = new Intent();
		// Only element 0 is read, so firstMaps must be non-empty before this listener can fire.
		intent.putExtra("user_encode_id", activity.firstMaps 
				.get(0).get("first_author_encode_id"));
		intent.setClass(activity, OtherUserRecordInfomationActivity.class);
		activity.startActivity(intent);
	}

}
