/*
 * Callback for the head image that FirstListItemHandler requests asynchronously. A non-null
 * drawable is set on the activity's headerIcon through the handler; a null result is ignored.
 */
package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;

import com.lorretix.apps.comm.data.DrawableCallback;

class HeadImageCallback implements DrawableCallback {

	final FirstListItemHandler handler;
	
	HeadImageCallback(FirstListItemHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onDrawableLoaded(Drawable drawable, String url) {
		if (drawable != null) {
			handler.activity.headerIcon.setImageDrawable(drawable);
		}
	}

}
