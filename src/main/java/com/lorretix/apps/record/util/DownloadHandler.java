/*
 * Receives the result of downloading a photo for sharing and dismisses the progress dialog in both
 * cases. A what 1 message carries the image bytes in a ByteArrayOutputStream, and these are passed
 * with the share text resource to a_2.a. A what 0 message shows a download-failure toast.
 */
package com.lorretix.apps.record.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorretix.apps.record.R;

import java.io.ByteArrayOutputStream;

class DownloadHandler extends Handler {
	final PhotoOptionsDialog dialog;
	
	DownloadHandler(PhotoOptionsDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			if (dialog.progressDialog != null)
				dialog.progressDialog.dismiss();

			// A what 1 message must carry a ByteArrayOutputStream in obj, or this cast fails.
			ByteArrayOutputStream out = (ByteArrayOutputStream) msg.obj;

			com.umeng.api.c.a_2.a(dialog.activity, out.toByteArray(),
					dialog.activity.getResources().getString(
							R.string.lorretix_photo_share_content), null);

		}else if(msg.what == 0){
			if (dialog.progressDialog != null)
				dialog.progressDialog.dismiss();
			Toast.makeText(dialog.activity, "照片下载失败", Toast.LENGTH_SHORT).show();	
		}
	}
}
