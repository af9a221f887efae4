/*
 * Asks the activity to take the picture only when autofocus reports success. A failed focus does
 * nothing, so no shot is taken.
 */
package com.lorretix.apps.record.ui;

import android.hardware.Camera;

public final class PhotoTakeAutoFocusCallback implements Camera.AutoFocusCallback {
	final PhotoTakeActivity activity;

	public PhotoTakeAutoFocusCallback(PhotoTakeActivity paramPhotoTakeActivity) {
		this.activity = paramPhotoTakeActivity;
	}

	public void onAutoFocus(boolean paramBoolean, Camera paramCamera) {
		if (paramBoolean) {
			this.activity.takePhoto();
		}
	}
}
