/*
 * Pull-to-refresh hook that asks the activity's likedSource to refresh, passing the current time
 * in milliseconds.
 */
package com.lorretix.apps.record.ui;

import com.lorretix.apps.comm.widget.OnRefreshListener;

class LikedListRefreshListener implements OnRefreshListener{

	LikedListRefreshListener(LikedListActivity activity){
		this.activity = activity;
	}
	
	public void onRefresh() {
		activity.likedSource.refresh(System.currentTimeMillis());
	}
	final LikedListActivity activity;
}
