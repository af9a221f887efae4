/*
 * Background task that decodes an image from a Uri at the configured maximum size and reports to
 * an optional ImageLoadListener. onPreExecute notifies the listener and creates the ImageInfo that
 * the decode fills in; onPostExecute hands over to finish, which passes either the bitmap with its
 * info or the stored error message to the listener. finish then drops the listener, uri and
 * message.
 */
package com.aviary.android.feather.imageloading;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.aviary.android.feather.FeatherConfig;
import com.aviary.android.feather.library.log.Logger;
import com.aviary.android.feather.library.log.LoggerType;
import com.aviary.android.feather.library.utils.ImageInfo;
import com.aviary.android.feather.library.utils.UriDecoder;

public class DownloadImageTask extends AsyncTask<Context, String, Bitmap> {

	private Uri uri;
	private ImageLoadListener listener;
	/**
	 * Created in onPreExecute and filled in by the decoder, then read in finish.
	 */
	private ImageInfo loadResult;
	/**
	 * Set only when decoding throws; finish passes it to onError when no bitmap was produced.
	 */
	private String errorMessage;

	public DownloadImageTask( final Uri uri ) {
		this.uri = uri;
	}

	@Override
	protected Bitmap doInBackground( Context... params ) {
		return decodeBitmap( params );
	}

	@Override
	protected void onPostExecute( Bitmap result ) {
		finish( result );
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		if(null != listener) {
			listener.onStart();
		}
		loadResult = new ImageInfo();
	}

	protected Bitmap decodeBitmap( final Context... params ) {
		// The first argument to execute must be the Context used for decoding; an empty argument
		// list throws here.
		Context context = params[0];
		Bitmap bitmap = null;

		try {

			// The same maximum is used for width and height, bounding both sides of the decoded
			// bitmap.
			int size = FeatherConfig.getMaxImageSize();

			bitmap = UriDecoder.decode( context, uri, size, size, loadResult );
		}
		catch ( Exception e ) {
			// Exceptions are logged and kept rather than rethrown, so a failed decode comes back
			// as a null bitmap.
			Logger.createLogger( "DownloadImageTask", LoggerType.ConsoleLoggerType ).error( "error", e.getMessage() );
			errorMessage = e.getMessage();
		}
		return bitmap;
	}

	protected void finish( Bitmap result ) {
		super.onPostExecute( result );

		// Falls back to the decoded size when no original size was recorded, before the listener
		// reads it.
		if ( loadResult.getOriginalSize() == null ) {
			loadResult.setOriginalSize( loadResult.getDecodedSize() );
		}

		if(null != listener) {
			if ( null != result ) {
				listener.onBitmapLoaded( result, loadResult );
			}
			else {
				listener.onError( errorMessage );
			}
		}

		// After one report the references are cleared, so the listener is called at most once per
		// task.
		listener = null;
		uri = null;
		errorMessage = null;
	}

	public void setListener( final ImageLoadListener listener ) {
		this.listener = listener;
	}
}
