package com.lorretix.apps.record.ui;

import android.view.View;

import com.lorretix.apps.record.model.RecordPhoto;

/**
 * Opens the photo captured at bind time. A new listener is attached on each bind, so a recycled
 * frame opens its current photo.
 */
class FourthPhotoClickListener implements View.OnClickListener {

	final FindFollowListAdapter adapter;

	final private RecordPhoto media;

	FourthPhotoClickListener(FindFollowListAdapter adapter, RecordPhoto media) {
		super();
		this.adapter = adapter;
		this.media = media;
	}

	@Override
	public void onClick(View view) {
		adapter.activity.openPhoto(media);
	}
}
