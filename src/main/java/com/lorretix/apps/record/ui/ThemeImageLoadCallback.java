package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lorretix.apps.comm.data.DrawableCallback;

/**
 * Puts an asynchronously loaded drawable into the ImageView that was captured when the request was
 * made.
 */
class ThemeImageLoadCallback implements DrawableCallback {
	final OtherUserRecordThemeAdapter adapter;
	private final ImageView imageView;

	ThemeImageLoadCallback(OtherUserRecordThemeAdapter paramOtherUserRecordThemeAdapter,
			ImageView paramImageView) {
		this.adapter = paramOtherUserRecordThemeAdapter;
		this.imageView = paramImageView;
	}

	public void onDrawableLoaded(Drawable paramDrawable, String paramString) {
		// A failed load, or a view since rebound to another URL, leaves the current image in place.
		if (paramDrawable == null || !paramString.equals(this.imageView.getTag()))
			return;
		this.imageView.setImageDrawable(paramDrawable);
	}
}
