/*
 * Image-load callback that puts the loaded avatar into the single-photo activity's avatarView,
 * reached through the handler; a null drawable leaves the view unchanged.
 */
package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;

import com.lorretix.apps.comm.data.DrawableCallback;

class SinglePhotoAvatarCallback implements DrawableCallback {
	final SinglePhotoHandler handler;

	SinglePhotoAvatarCallback(SinglePhotoHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onDrawableLoaded(Drawable drawable, String name) {
		if (drawable != null) {
			handler.activity.avatarView.setImageDrawable(drawable);
		}

	}

}
