/*
 * Runs on the handler's thread and applies the result that DeleteThread posts. On code 0 it
 * broadcasts a delete_first_photo intent carrying the photo, first and topic ids. It then sets
 * that intent as the activity result with code 1000 and finishes the activity. Any other code
 * shows the error label and the message text.
 */
package com.lorretix.apps.record.util;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;

class DeleteHandler extends Handler {
	final PhotoOptionsDialog dialog;
	private final String photoId;
	
	DeleteHandler(PhotoOptionsDialog dialog, String photoId) {
		this.dialog = dialog;
		this.photoId = photoId;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// DeleteThread always posts with what 1, so success and failure both arrive here and are
		// split by r.code.
		if (msg.what == 1) {
			if (dialog.progressDialog != null)
				dialog.progressDialog.dismiss();

			ResultHolder r = (ResultHolder) msg.obj;

			switch (r.code) {
			// 0 is success. Code -1 (no network), code -2 (exception) and any error code from the
			// API all fall to default.
			case 0:
				Intent intent = new Intent();
				intent.setAction("delete_first_photo");
				intent.putExtra("photo_id", photoId);
				intent.putExtra("first_id", dialog.firstId);
				intent.putExtra("topic_id", dialog.topicId);
				this.dialog.activity.sendBroadcast(intent);
				// The same intent is both broadcast and returned as the result, so listeners and
				// the caller see identical ids.
				this.dialog.activity.setResult(1000, intent);
				this.dialog.activity.finish();
				Toast.makeText(this.dialog.activity, "删除成功", Toast.LENGTH_SHORT).show();
				break;
			default:
				ErrorUtils.showMessage(r.label, dialog.activity);
				Toast.makeText(dialog.activity, r.text, Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
}
