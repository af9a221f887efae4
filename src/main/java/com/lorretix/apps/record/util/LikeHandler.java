/*
 * Applies the result of a privacy change that LikeThread posts, running on the handler's thread.
 * On code 0 it sets the dialog's isPrivate flag and the private icon to match the requested state.
 * On any other code it shows the error label and the message text.
 */
package com.lorretix.apps.record.util;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;

class LikeHandler extends Handler {
	final PhotoOptionsDialog dialog;
	private final String state;
	
	LikeHandler(PhotoOptionsDialog dialog, String state) {
		this.dialog = dialog;
		this.state = state;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			if (dialog.progressDialog != null)
				dialog.progressDialog.dismiss();

			ResultHolder r = (ResultHolder) msg.obj;

			switch (r.code) {
			case 0:
				// "0" clears privacy and hides the icon, and "2" sets it and shows the icon; any
				// other state value changes nothing, even on success.
				if ("0".equals(state)) {
					dialog.isPrivate = false;
					dialog.privateIcon.setVisibility(View.GONE);
				} else if ("2".equals(state)) {
					dialog.isPrivate = true;
					dialog.privateIcon.setVisibility(View.VISIBLE);
				}
				break;
			default:
				ErrorUtils.showMessage(r.label, dialog.activity);

				Toast.makeText(dialog.activity, r.text, Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
}
