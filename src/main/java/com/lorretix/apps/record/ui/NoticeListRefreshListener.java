package com.lorretix.apps.record.ui;

import com.lorretix.apps.comm.widget.OnRefreshListener;

class NoticeListRefreshListener implements OnRefreshListener {

	NoticeListRefreshListener(NoticeListActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Reloads the notice source, passing the current time in milliseconds.
	 */
	public void onRefresh() {
		activity.noticeSource.refresh(System.currentTimeMillis());
	}
	
	final NoticeListActivity activity;
}
