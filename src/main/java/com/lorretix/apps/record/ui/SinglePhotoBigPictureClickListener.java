/*
 * Photo click listener that logs an analytics event and opens PhotoActivity with the photo's
 * originUrl under "bigPictureUrl"; activity.photo must already be loaded, or reading originUrl
 * throws.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.analytics.agent.AnalyticsTracker;

class SinglePhotoBigPictureClickListener implements OnClickListener{
	final RecordSinglePhoto activity;
	SinglePhotoBigPictureClickListener(RecordSinglePhoto activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		AnalyticsTracker.logEvent(activity, "点击照片查看大图");
		Intent intent = new Intent(activity, PhotoActivity.class);
		intent.putExtra("bigPictureUrl", activity.photo.originUrl);
		activity.startActivity(intent);
	}

}
