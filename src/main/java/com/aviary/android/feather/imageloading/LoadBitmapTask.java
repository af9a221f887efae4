/*
 * Queued task that produces a bitmap for one view: from the cache if present, otherwise by
 * decoding and caching it. Decoded results are posted to the loader's handler as message what = 1
 * only when the view still carries this task in its tag.
 */
package com.aviary.android.feather.imageloading;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

/**
 * Task responsible for decoding the bitmap
 */
class LoadBitmapTask extends ImageTask {
	
	private final String path;
	private final Resources resources;
	private final Drawable placeholder;
	final ImageLoader loader2;

	LoadBitmapTask( final ImageLoader loader2, final ImageView view, final String path, final Resources resources, final Drawable placeholder ) {
		super( loader2, view );
		this.loader2 = loader2;
		this.path = path;
		this.resources = resources;
		this.placeholder = placeholder;
	}

	@Override
	public void run() {
		// Tasks that start after shutDown do nothing.
		if ( !loader2.shutDownFlag ) {

			final Message message = loader2.handler.obtainMessage();

			// A cache hit is posted at once without checking the view's tag.
			Bitmap bitmap = loader2.cache.get( path );
			if ( bitmap != null ) {
				message.what = 1;
				message.obj = new ImageResult( bitmap, (ImageView) viewRef.get() );
			}
			else {
				bitmap = loader2.decodeBitmap( resources, path, placeholder, (View) viewRef.get() );
				
				if( bitmap != null ) {
					// Failed decodes are not cached, so a later request tries the file again.
					loader2.cache.put( path, bitmap );
				}

				final ImageView imageView = (ImageView) viewRef.get();

				if ( imageView != null ) {
					// check only if view is not null
					if ( this == ImageLoader.getTask( imageView ) ) {
						// Clearing the tag marks this view's request as done.
						imageView.setTag( null );
						message.what = 1;
						message.obj = new ImageResult( bitmap, imageView );
					}
					else {
						loader2.logger.error( "image tag is different than current task!" );
					}
				}
			}

			// An obtained message starts with what 0, so only the two branches that set 1 send it;
			// other cases let the message go unsent.
			if ( message.what == 1 ) {
				loader2.handler.sendMessage( message );
			}
		}
	}
}
