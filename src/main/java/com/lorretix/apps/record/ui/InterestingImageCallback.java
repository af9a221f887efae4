/*
 * Shows a loaded topic image in FindInterestingActivity.topicImage.
 */
package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;

import com.lorretix.apps.comm.data.DrawableCallback;

class InterestingImageCallback implements DrawableCallback {
    final InterestingMessageHandler handler;
    InterestingImageCallback(InterestingMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onDrawableLoaded(Drawable drawable, String key) {
		// The key is ignored; any non-null drawable replaces the image in topicImage.
		if (drawable != null) {
			handler.activity.topicImage.setImageDrawable(drawable);
		}
	}
}
