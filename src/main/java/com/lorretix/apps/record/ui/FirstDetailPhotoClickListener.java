/*
 * On a photo tap, logs an analytics event and opens PhotoActivity with topicId as the
 * "bigPictureUrl" extra. When topicId is empty it shows the operation menu instead.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;

import com.analytics.agent.AnalyticsTracker;

class FirstDetailPhotoClickListener implements View.OnClickListener{
	final FirstListItemActivity activity;
	FirstDetailPhotoClickListener(FirstListItemActivity activity){
		this.activity = activity;
	}
	public void onClick(View view) {
		// topicId is set by FirstDetailHandler from firstmiddleurl or back_big_url, so the menu
		// opens only when neither was given.
		if(activity.topicId != null && !"".equals(activity.topicId)){
			AnalyticsTracker.trackEvent(activity, "点击照片查看大图");
			Intent intent = new Intent(activity,PhotoActivity.class);
			intent.putExtra("bigPictureUrl", activity.topicId);
			activity.startActivity(intent);
		}else{
			activity.showOperationMenu();
		}
		
	}
}
