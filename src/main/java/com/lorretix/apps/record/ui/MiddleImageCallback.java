/*
 * Callback for the middle-size picture that FirstListItemHandler requests asynchronously. A
 * non-null drawable replaces the image in the activity's moreIcon; a null result is ignored.
 */
package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;

import com.lorretix.apps.comm.data.DrawableCallback;

class MiddleImageCallback implements DrawableCallback {

	final FirstListItemHandler handler;
	
	MiddleImageCallback(FirstListItemHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onDrawableLoaded(Drawable drawable, String url) {
		if (drawable != null) {
			handler.activity.moreIcon.setImageDrawable(drawable);
		}
	}

}
