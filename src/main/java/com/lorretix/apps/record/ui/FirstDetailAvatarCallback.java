/*
 * Shows a loaded avatar drawable in the activity's cameraImage, reaching the activity through the
 * handler; a null drawable leaves the current image unchanged.
 */
package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;

import com.lorretix.apps.comm.data.DrawableCallback;

class FirstDetailAvatarCallback implements DrawableCallback{
	final FirstDetailHandler handler;
	FirstDetailAvatarCallback(FirstDetailHandler handler){
		this.handler = handler;
	}
	
	public void onDrawableLoaded(Drawable drawable, String url) {
		if(drawable != null){
			handler.activity.cameraImage.setImageDrawable(drawable);
		}
	}
}
