/*
 * Delivers an asynchronously loaded thumbnail to one row image of OtherUserFirstListAdapter. It
 * sets the image only when the drawable is non-null and the url equals the view's current tag. The
 * adapter sets that tag to the hash of the row's URL at bind time.
 */
package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lorretix.apps.comm.data.DrawableCallback;

class OtherUserFirstListImageCallback implements DrawableCallback {

	final OtherUserFirstListAdapter adapter;
	
	private final ImageView imageView;

	OtherUserFirstListImageCallback(OtherUserFirstListAdapter adapter, ImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public void onDrawableLoaded(Drawable drawable, String url) {
		// A view since rebound to another URL keeps its image.
		if (drawable != null && url.equals(imageView.getTag())) {
			imageView.setImageDrawable(drawable);
		}
	}

}
