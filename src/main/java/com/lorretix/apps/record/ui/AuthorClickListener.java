/*
 * Click handler for a photo cell that records an analytics event and then loads that photo's
 * detail on a new thread through AuthorClickLoader.
 */
package com.lorretix.apps.record.ui;

import android.view.View;

import com.analytics.agent.AnalyticsTracker;

class AuthorClickListener implements View.OnClickListener{
	AuthorClickListener(FirstDetailPhotoAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	public void onClick(View v) {
		AnalyticsTracker.trackEvent(adapter.activity, "点击其他妈妈的记录");
		new Thread(new AuthorClickLoader(this,position)).start();
	}
	final FirstDetailPhotoAdapter adapter;
	private final int position;
}
