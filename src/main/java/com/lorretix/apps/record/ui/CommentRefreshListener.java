/*
 * Forwards a pull-to-refresh callback to the activity's commentLoader, passing the current
 * wall-clock time in milliseconds to refresh.
 */
package com.lorretix.apps.record.ui;

import com.lorretix.apps.comm.widget.OnRefreshListener;

class CommentRefreshListener implements OnRefreshListener {
	final CommentListActivity activity;

	CommentRefreshListener(CommentListActivity paramCommentListActivity) {
		this.activity = paramCommentListActivity;
	}

	public void onRefresh() {
		activity.commentLoader.refresh(System.currentTimeMillis());
	}
}
