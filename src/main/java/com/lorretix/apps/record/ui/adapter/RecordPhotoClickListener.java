/*
 * Opens RecordSinglePhoto for one timeline item when its avatar is tapped, passing the item's
 * photoId as the "photo_id" extra. RecordTimelineAdapter attaches a fresh instance on each
 * getView.
 */
package com.lorretix.apps.record.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.lorretix.apps.record.model.RecordMessage;
import com.lorretix.apps.record.ui.RecordSinglePhoto;

class RecordPhotoClickListener implements View.OnClickListener {
	final RecordTimelineAdapter adapter;

	private final RecordMessage item;

	RecordPhotoClickListener(RecordTimelineAdapter adapter, RecordMessage item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, RecordSinglePhoto.class);
		intent.putExtra("photo_id", item.photoId);
		adapter.context.startActivity(intent);
	}
}
