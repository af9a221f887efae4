/*
 * Pull-to-refresh hook that asks the activity's recordSource to refresh, passing the current time
 * in milliseconds.
 */
package com.lorretix.apps.record.ui;

import com.lorretix.apps.comm.widget.OnRefreshListener;

class FollowedListRefreshListener implements OnRefreshListener{

	FollowedListRefreshListener(FollowedListActivity activity){
		this.activity = activity;
	}
	
	public void onRefresh() {
		activity.recordSource.refresh(System.currentTimeMillis());
	}
	final FollowedListActivity activity;
}
