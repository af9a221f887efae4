/*
 * Camera autofocus callback that asks the photo-theme activity to take a picture once focusing
 * succeeds; when focusing fails it does nothing, so no picture is taken.
 */
package com.lorretix.apps.record.ui;

import android.hardware.Camera;

public final class AutoFocusListener implements Camera.AutoFocusCallback {
	
	final PhotoThemeTakeActivity activity;
	
	public AutoFocusListener( PhotoThemeTakeActivity act ) {
		activity = act;
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.hardware.Camera.AutoFocusCallback#onAutoFocus(boolean,
	 * android.hardware.Camera)
	 */
	@Override
	public void onAutoFocus( boolean success, Camera camera ) {
		if ( success ) {
			activity.takePicture();
		}
	}
	
}
