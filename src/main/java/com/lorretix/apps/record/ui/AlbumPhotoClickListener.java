/*
 * Opens the full-size view of one photo, passing its originUrl as "bigPictureUrl" to
 * PhotoActivity.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;

import com.lorretix.apps.record.model.RecordPhoto;

class AlbumPhotoClickListener implements View.OnClickListener {

	private final RecordPhoto photo;

	final RecordAlbumAdapter adapter;

	AlbumPhotoClickListener(RecordAlbumAdapter recordAlbumAdapter, RecordPhoto photo) {
		this.adapter = recordAlbumAdapter;
		this.photo = photo;
	}

	public void onClick(View v) {
		String bigPictureUrlString = this.photo.originUrl;
		// A null or empty originUrl makes the click do nothing, not even the analytics event.
		if (bigPictureUrlString == null || "".equals(bigPictureUrlString)) {
			return;
		}
		// The event is logged before the new screen starts.
		com.analytics.agent.AnalyticsTracker.onEvent(adapter.activity, "点击照片查看大图");
		Intent intent = new Intent();
		intent.putExtra("bigPictureUrl", bigPictureUrlString);
		intent.setClass(adapter.activity, PhotoActivity.class);
		adapter.activity.startActivity(intent);
	}
}
