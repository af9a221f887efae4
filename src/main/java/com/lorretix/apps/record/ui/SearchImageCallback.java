package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lorretix.apps.comm.data.DrawableCallback;

class SearchImageCallback implements DrawableCallback {
	final SearchPhotoAdapter adapter;
	private final ImageView imageView;

	SearchImageCallback(SearchPhotoAdapter adapter, ImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public void onDrawableLoaded(Drawable drawable, String name) {
		// A null drawable, or a view since rebound to another URL, leaves the view as it is.
		if (drawable != null && name.equals(imageView.getTag())) {
			imageView.setImageDrawable(drawable);
		}
	}
}
