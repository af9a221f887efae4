/*
 * Relays progress and image-change messages to an ImagePanel's listeners on the thread whose
 * Looper the handler was created on. Codes 4 to 7 reach the overlay listener only while it is set
 * and the overlay is ready; codes 1 and 2 reach the image listener only while it is set and the
 * panel is attached, with a Bitmap or ColorFilter in msg.obj.
 */
package com.aviary.android.feather.brush;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
	final ImagePanel panel;
	
	MessageHandler( ImagePanel imageFilterPanel ) {
		this.panel = imageFilterPanel;
	}
	
	@Override
	public void handleMessage( Message msg ) {
		super.handleMessage( msg );
		
		switch ( msg.what ) {
			case 6:
				if ( null != panel.overlayListener && panel.isOverlayReady() ) panel.overlayListener.onProgressModalStart();
				break;
				
			case 5:
				if ( null != panel.overlayListener && panel.isOverlayReady() ) panel.overlayListener.onProgressEnd();
				break;
				
			case 7:
				if ( null != panel.overlayListener && panel.isOverlayReady() ) panel.overlayListener.onProgressModalEnd();
				break;
				
			case 4:
				if ( null != panel.overlayListener && panel.isOverlayReady() ) panel.overlayListener.onProgressStart();
				break;
				
			case 2:
				if ( null != panel.imageListener && panel.isAttached() ) panel.imageListener.onColorFilterChanged( (ColorFilter) msg.obj );
				break;
				
			case 1:
				if ( null != panel.imageListener && panel.isAttached() ) panel.imageListener.onBitmapChanged( (Bitmap) msg.obj );
				break;
				
			// Other codes, and messages that arrive while a guard fails, are dropped and never
			// retried.
			default:
				break;
		}
	}
}
