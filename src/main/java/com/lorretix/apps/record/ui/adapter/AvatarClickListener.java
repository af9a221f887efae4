/*
 * Handles a tap on an avatar in a UserRecordAdapter row. It records an analytics event, then opens
 * OtherUserRecordInfomationActivity for the row's author, passing authorEncodeId under the
 * "user_encode_id" extra. Each bound row gets its own listener holding that row's item.
 */
package com.lorretix.apps.record.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.record.model.RecordLike;
import com.lorretix.apps.record.ui.OtherUserRecordInfomationActivity;

class AvatarClickListener implements View.OnClickListener {
	final UserRecordAdapter adapter;

	private final RecordLike item;

	AvatarClickListener(UserRecordAdapter adapter, RecordLike item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		AnalyticsTracker.trackEvent(adapter.context, "点击用户头像");
		Intent intent = new Intent(adapter.context, OtherUserRecordInfomationActivity.class);
		intent.putExtra("user_encode_id", item.authorEncodeId);
		adapter.context.startActivity(intent);
	}
}
