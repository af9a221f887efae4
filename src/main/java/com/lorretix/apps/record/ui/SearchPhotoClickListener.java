/*
 * Click listener bound per grid cell that opens RecordSinglePhoto with the captured photo id as
 * "photo_id", using the adapter's context and starting from the adapter's activity.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class SearchPhotoClickListener implements OnClickListener {
	final SearchPhotoAdapter adapter;
	private final String photoId;
	
	SearchPhotoClickListener(SearchPhotoAdapter adapter,String photoId) {
		this.adapter = adapter;
		this.photoId = photoId;
	}

	@Override
	public void onClick(View v) {	
		Intent intent = new Intent();
		intent.putExtra("photo_id", photoId);
		intent.setClass(adapter.context, RecordSinglePhoto.class);
		adapter.activity.startActivity(intent);

	}

}
