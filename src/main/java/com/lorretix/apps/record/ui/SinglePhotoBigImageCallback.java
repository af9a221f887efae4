/*
 * Image-load callback that shows the loaded full-size photo in the single-photo activity's
 * shareView, reached through the handler; a null drawable leaves the view unchanged.
 */
package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;

import com.lorretix.apps.comm.data.DrawableCallback;

class SinglePhotoBigImageCallback implements DrawableCallback {
	final SinglePhotoHandler handler;

	SinglePhotoBigImageCallback(SinglePhotoHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onDrawableLoaded(Drawable drawable, String name) {
		if (drawable != null) {
			handler.activity.shareView.setImageDrawable(drawable);
		}

	}

}
