/*
 * Opens the profile page of another user when the author avatar is tapped. It logs an analytics
 * event, then passes the first map's "first_author_encode_id" value to
 * OtherUserRecordInfomationActivity as the "user_encode_id" extra.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;

import com.analytics.agent.AnalyticsTracker;

class FirstDetailAuthorClickListener implements View.OnClickListener{
	final FirstListItemActivity activity;
	FirstDetailAuthorClickListener(FirstListItemActivity activity){
		this.activity = activity;
	}
	public void onClick(View view) {
		AnalyticsTracker.trackEvent(activity, "点击用户头像");
		Intent intent = new Intent();
		// Needs firstMaps to hold at least one map when the click happens.
		intent.putExtra("user_encode_id", activity.firstMaps.get(0).get("first_author_encode_id"));
		intent.setClass(activity, OtherUserRecordInfomationActivity.class);
		activity.startActivity(intent);
	}
}
