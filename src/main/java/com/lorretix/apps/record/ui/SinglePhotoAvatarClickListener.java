/*
 * Avatar click listener that logs an analytics event and opens OtherUserRecordInfomationActivity
 * for the photo's author, passing authorEncodeId as "user_encode_id"; activity.photo must already
 * be stored.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.analytics.agent.AnalyticsTracker;

class SinglePhotoAvatarClickListener implements OnClickListener {
	final SinglePhotoHandler handler;

	SinglePhotoAvatarClickListener(SinglePhotoHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		// 统计点击用户头像
		AnalyticsTracker.logEvent(handler.activity, "点击用户头像");
		Intent intent = new Intent();
		intent.putExtra("user_encode_id", handler.activity.photo.authorEncodeId);
		intent.setClass(handler.activity,
				OtherUserRecordInfomationActivity.class);
		handler.activity.startActivity(intent);

	}

}
