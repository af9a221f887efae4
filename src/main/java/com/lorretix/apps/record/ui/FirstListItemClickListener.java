/*
 * Opens FirstListItemActivity for one list entry with request code 888. The first_id,
 * firstphoto_id and firsttitle values from activity.items become the first_id, photo_id and title
 * extras.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;

import com.analytics.agent.AnalyticsTracker;

class FirstListItemClickListener implements View.OnClickListener{
	final FirstListAdapter adapter;
	private final int position;
	private final int index;
	FirstListItemClickListener(FirstListAdapter adapter,int position, int index){
		this.adapter = adapter;
		this.position = position;
		this.index = index;
	}
	public void onClick(View view) {
		AnalyticsTracker.trackEvent(adapter.activity, "点击第一次单张页");
		AnalyticsTracker.trackEvent(adapter.activity, "点击主题单张页");
		// selectedIndex records the tapped row so that FirstListUpdateReceiver can clear that
		// row's cover after a delete_first_photo broadcast.
		adapter.activity.selectedIndex = position;
		Intent intent = new Intent();
		// items is read when the click happens, so index must still be in range if the list was
		// replaced since the cell was bound.
		intent.putExtra("first_id", adapter.activity.items.get(index).get("first_id"));
		intent.putExtra("photo_id", adapter.activity.items.get(index).get("firstphoto_id"));
		intent.putExtra("title", adapter.activity.items.get(index).get("firsttitle"));
		intent.setClass(adapter.activity, FirstListItemActivity.class);
		adapter.activity.startActivityForResult(intent,888);
	}
}
