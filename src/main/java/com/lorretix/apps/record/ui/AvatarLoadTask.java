/*
 * Background job that uploads the picked avatar file, sets the returned photo id as the user's
 * avatar, then reads the chosen image back through the content resolver and sends the decoded
 * bitmap to the activity's handler. Each stage runs only if the one before succeeded: an upload id
 * of 0, a false modify result or any exception ends the chain with a failure toast. Toasts are
 * posted through the handler so that they run on the handler's thread rather than this one.
 */
package com.lorretix.apps.record.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Message;
import android.widget.Toast;

import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.PhotoApi;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

class AvatarLoadTask implements Runnable {
	
	final RecordActivity activity;

	AvatarLoadTask( RecordActivity activity ) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		try {
			ResultHolder unrel = PhotoApi.getInstance().uploadPhotoFile( PrefsUtils.getString(
					activity, "login_string" ), "", activity.selectedPath );

			// The upload result carries the new photo id as an Integer, and an id of 0 is treated
			// as a failed upload.
			int unrelid = ( (Integer) unrel.data ).intValue();
			boolean result;
			if ( unrelid != 0 ) {
				unrel = PhotoApi.getInstance()
						.modifyAvatar( PrefsUtils.getString( activity, "login_string" ), unrelid );
				result = (Boolean) unrel.data;
				if ( result ) {
					if ( unrelid != 0 ) {
						InputStream in = activity.getContentResolver().openInputStream(
								Uri.parse( activity.imageUri ) );
						byte[] buf = new byte[ 1024 ];
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						try {
						// Copies the stream in 1024-byte chunks until read returns -1, so an image
						// of any size is buffered whole; the finally block closes the stream even
						// when a read throws.
						do {
							int bytesRead = in.read( buf );
							if ( bytesRead == -1 )
								break;
							out.write( buf, 0, bytesRead );
						} while ( true );
						} finally {
							in.close();
						}
						Bitmap bitmap = BitmapFactory.decodeByteArray( out.toByteArray(), 0, out
								.toByteArray().length );
						// The what value 171 is matched by RecordMessageHandler, which sets this
						// bitmap on the title image and hides the loading layout.
						Message msg = new Message();
						msg.obj = bitmap;
						msg.what = 171;
						activity.handler.sendMessage( msg );
					} else {
						showToast( "选择失败请重新选择!" );
					}

				} else {
					showToast( "头像上传失败，请重新选择!" );
				}
			} else {
				showToast( "头像上传失败，请重新选择!" );
			}
		} catch ( Exception e ) {
			// Any exception, such as a failed cast or stream error, is printed and a failure
			// toast is shown.
			e.printStackTrace();
			showToast( "头像上传失败，请重新选择!" );
		}
	}

	private void showToast( final String text ) {
		activity.handler.post( new Runnable() {
			@Override
			public void run() {
				Toast.makeText( activity, text, Toast.LENGTH_SHORT ).show();
			}
		} );
	}

}
