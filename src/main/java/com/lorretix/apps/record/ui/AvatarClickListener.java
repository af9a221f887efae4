/*
 * Handles a tap on a row's photo view: it logs an analytics event against the hosting activity,
 * then opens OtherUserRecordInfomationActivity for the author of the photo at this row's position.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;

import com.analytics.agent.AnalyticsTracker;

class AvatarClickListener implements View.OnClickListener 
{
	final PhotoListAdapter adapter;

	private final int position;

	AvatarClickListener(PhotoListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		AnalyticsTracker.trackEvent(this.adapter.activity, "点击用户头像");
		Intent intent = new Intent();
		// The position is resolved against photoList when the tap happens, so the list must still
		// hold that index by then.
		intent.putExtra("user_encode_id", this.adapter.activity.photoList.get(this.position).authorId);
		intent.setClass(this.adapter.activity, OtherUserRecordInfomationActivity.class);
		this.adapter.activity.startActivity(intent);
	}
}
