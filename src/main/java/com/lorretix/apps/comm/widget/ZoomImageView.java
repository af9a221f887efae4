package com.lorretix.apps.comm.widget;

import android.content.Context;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/** Image view with pinch and double-tap zoom (ImageViewTouch); the screen size is not needed by it. */
public class ZoomImageView extends ImageViewTouch {

	public ZoomImageView(Context context, int screenWidth, int screenHeight) {
		super(context, null);
	}
}
