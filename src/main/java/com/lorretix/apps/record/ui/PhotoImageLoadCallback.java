/*
 * Receives the result of a photo download: a loaded drawable goes to the activity's showPhoto, and
 * a null one shows a short toast saying the image download failed.
 */
package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.lorretix.apps.comm.data.DrawableCallback;

class PhotoImageLoadCallback implements DrawableCallback {
	final PhotoActivity activity;

	PhotoImageLoadCallback(PhotoActivity paramPhotoActivity) {
		this.activity = paramPhotoActivity;
	}

	public void onDrawableLoaded(Drawable paramDrawable, String paramString) {
		if (paramDrawable != null) {
			activity.showPhoto(paramDrawable);
			return;
		}
		Toast.makeText(activity, "图片下载失败", Toast.LENGTH_SHORT).show();
	}
}
