package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lorretix.apps.comm.data.DrawableCallback;

/**
 * Delivers an asynchronously loaded thumbnail to the ImageView bound when it was requested.
 */
class ThemeImageCallback implements DrawableCallback {

	final RecordThemeGridAdapter adapter;

	private final ImageView imageView;

	ThemeImageCallback(RecordThemeGridAdapter paramThemeListAdapter2, ImageView imageView) {
		this.adapter = paramThemeListAdapter2;
		this.imageView = imageView;
	}
	@Override
	public void onDrawableLoaded(Drawable d, String u) {
		// A null drawable, or a view since rebound to another URL, leaves the current image unchanged.
		if (d != null && u.equals(this.imageView.getTag())) 
			this.imageView.setImageDrawable(d);
	}
}
