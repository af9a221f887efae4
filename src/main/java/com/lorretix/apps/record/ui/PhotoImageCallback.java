package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;

import com.lorretix.apps.comm.data.DrawableCallback;

/**
 * Sets the loaded avatar on the activity's current photoView field.
 */
class PhotoImageCallback implements DrawableCallback {

	final PhotoListAdapter adapter;

	PhotoImageCallback(PhotoListAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onDrawableLoaded(Drawable d, String u) {
		// A null drawable is ignored, leaving whatever image is already shown.
		if (d != null) {
			this.adapter.activity.photoView.setImageDrawable(d);
		}
	}
}
