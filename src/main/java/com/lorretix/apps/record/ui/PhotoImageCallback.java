package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lorretix.apps.comm.data.DrawableCallback;

/**
 * Sets the loaded avatar on the activity's photoView as it was when this callback was created.
 */
class PhotoImageCallback implements DrawableCallback {

	final PhotoListAdapter adapter;
	private final ImageView photoView;

	PhotoImageCallback(PhotoListAdapter adapter) {
		this.adapter = adapter;
		this.photoView = adapter.activity.photoView;
	}
	@Override
	public void onDrawableLoaded(Drawable d, String u) {
		// A null drawable is ignored, leaving whatever image is already shown.
		if (d != null) {
			this.photoView.setImageDrawable(d);
		}
	}
}
