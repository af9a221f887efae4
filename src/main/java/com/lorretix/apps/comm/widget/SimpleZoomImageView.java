package com.lorretix.apps.comm.widget;

import android.content.Context;

/** The zoom view PhotoActivity takes below API level 7; the same as ZoomImageView. */
public class SimpleZoomImageView extends ZoomImageView {

	public SimpleZoomImageView(Context context, int screenWidth, int screenHeight) {
		super(context, screenWidth, screenHeight);
	}
}
