/*
 * Runnable that uploads the camera photo at the activity's photoPath, sets the returned id as the
 * avatar, and on success sends the bitmap from the result intent's "data" extra to the activity
 * handler with what 170. An id of 0 or a false modify result shows a failure toast instead.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.widget.Toast;

import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.PhotoApi;

class AvatarUploadTask implements Runnable {
	
	final RecordActivity activity;
	private final Intent intent;

	AvatarUploadTask( RecordActivity activity, Intent intent ) {
		this.activity = activity;
		this.intent = intent;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		ResultHolder join = PhotoApi.getInstance().uploadPhotoFile( PrefsUtils.getString(
				activity, "login_string" ), "", activity.photoPath.toString() );
		// A photo id of 0 counts as a failed upload, and the avatar change is skipped.
		int unrelid = ( (Integer) join.data ).intValue();
		boolean result;
		if ( unrelid != 0 ) {
			join = PhotoApi.getInstance().modifyAvatar( PrefsUtils.getString( activity,
					"login_string" ), unrelid );
			result = (Boolean) join.data;
			if ( result ) {
				// The thumbnail carried in the result intent is shown instead of decoding the
				// saved file; if the extra is absent, null is sent and the handler leaves the
				// image unchanged.
				Bitmap bitmap = (Bitmap) intent.getParcelableExtra( "data" );
				Message msg = new Message();
				msg.obj = bitmap;
				msg.what = 170;
				activity.handler.sendMessage( msg );
			} else {
				Toast.makeText( activity, "头像上传失败，请重新选择!", Toast.LENGTH_SHORT ).show();
			}
		} else {
			Toast.makeText( activity, "头像上传失败，请重新选择!", Toast.LENGTH_SHORT ).show();
		}
	}

}
