/*
 * Click handler for a friend row's follow button: it logs an analytics event with the activity as
 * context, then passes this row's item and both of its buttons to
 * FindFriendActivity.setFollowState with code 1.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import android.widget.Button;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.record.model.RecordFollowInfo;

class FollowClickListener implements View.OnClickListener {
	final FriendListAdapter adapter;
	private final RecordFollowInfo friend;
	private final Button followButton;
	private final Button unfollowButton;

	FollowClickListener(FriendListAdapter adapter, RecordFollowInfo item, Button followButton, Button unfollowButton) {
		this.adapter = adapter;
		friend = item;
		this.followButton = followButton;
		this.unfollowButton = unfollowButton;
	}

	@Override
	public void onClick(View v) {
		AnalyticsTracker.trackEvent(adapter.activity, "找朋友页", "加关注按钮的点击");
		// UnfollowClickListener makes the same call with code 2.
		adapter.activity.setFollowState(friend, followButton, unfollowButton, 1);
	}
}
