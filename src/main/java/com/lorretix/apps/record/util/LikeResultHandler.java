/*
 * Applies the like request's reply on the main thread. When the code is 0 it updates the dialog's
 * liked flag, its count, the icon and the count text together; otherwise it toasts the server's
 * text and leaves that state as it was.
 */
package com.lorretix.apps.record.util;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.Toast;

import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.R;

class LikeResultHandler extends Handler {
	final PhotoOptionsDialog dialog;
	private final String value;
	private final ImageView likeIcon;

	LikeResultHandler(PhotoOptionsDialog dialog, String value, ImageView likeIcon) {
		this.dialog = dialog;
		this.value = value;
		this.likeIcon = likeIcon;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages with other what values are ignored, and the progress dialog then stays open.
		if (msg.what == 1) {
			// Dismissed before the code is checked, so it closes on failure as well.
			if (dialog.progressDialog != null)
				dialog.progressDialog.dismiss();
			ResultHolder r = (ResultHolder) msg.obj;
			if (r.code == 0) {
				// "1" likes, "2" unlikes.
				dialog.liked = "1".equals(value);
				// Any value other than "1" counts as unlike: with count 5, "1" gives 6 and "2"
				// gives 4.
				dialog.likeCount += dialog.liked ? 1 : -1;
				likeIcon.setBackgroundResource(dialog.liked ? R.drawable.button_like_bg_clicked : R.drawable.button_like_bg);
				dialog.likeCountView.setText(String.valueOf(dialog.likeCount));
			} else {
				Toast.makeText(dialog.activity, r.text, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
