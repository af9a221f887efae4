/*
 * Callback that RecordMessageHandler passes to the drawable loader; when an avatar drawable
 * arrives, it sets it on the record activity's title image, which it reaches through the handler's
 * activity field.
 */
package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;

import com.lorretix.apps.comm.data.DrawableCallback;

class ImageLoadCallbackAdapter implements DrawableCallback {
	
	final RecordMessageHandler handler;
	
	ImageLoadCallbackAdapter( RecordMessageHandler handler ) {
		this.handler = handler;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.lorretix.apps.comm.data.DrawableCallback#onDrawableLoaded(android
	 * .graphics.drawable.Drawable, java.lang.String)
	 */
	@Override
	public void onDrawableLoaded( Drawable d, String source ) {
		// A null drawable leaves the current title image in place.
		if ( d != null ) {
			handler.activity.titleImage.setImageDrawable( d );
		}
	}
	
}
