/*
 * Handles a tap on a row's avatar: another author's id opens that user's record screen, while a
 * null id or the viewer's own id closes the current activity.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;

import com.lorretix.apps.record.model.RecordPhoto;

class AlbumUserAvatarClickListener implements View.OnClickListener {

	private final int position;

	final RecordAlbumAdapter adapter;

	AlbumUserAvatarClickListener(RecordAlbumAdapter recordAlbumAdapter, int position) {
		this.adapter = recordAlbumAdapter;
		this.position = position;
	}

	public void onClick(View view) {
		// The author is read from mediaList at the bound position, so that list must still hold
		// the row's photo when the tap arrives.
		String otherEncodeId = ((RecordPhoto)adapter.activity.mediaList.get(position)).authorEncodeId; // 标记着记录的作者的ID
		if ((otherEncodeId != null) && !adapter.activity.userEncodeId.equals(otherEncodeId)) {
			com.analytics.agent.AnalyticsTracker.onEvent(adapter.activity, "点击用户头像");
			Intent intent = new Intent();
			intent.putExtra("user_encode_id", ((RecordPhoto)adapter.activity.mediaList.get(position)).authorEncodeId);
			intent.setClass(adapter.activity, OtherUserRecordInfomationActivity.class);
			adapter.activity.startActivity(intent);
		} else {
			adapter.activity.finish();
		}
	}
}
