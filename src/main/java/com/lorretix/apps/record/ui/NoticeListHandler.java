/*
 * Reacts only to message 1, which carries a ResultHolder in obj. It hides any progress dialog and
 * does nothing more on code 0. Any other code is shown through ErrorUtils with its label and
 * toasted with its text.
 */
package com.lorretix.apps.record.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;

class NoticeListHandler extends Handler {

	NoticeListHandler(NoticeListActivity activity){
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		if(msg.what == 1){
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			ResultHolder rh = (ResultHolder) msg.obj;
			switch (rh.code) {
			case 0:
				break;
			default:
				ErrorUtils.showMessage(rh.label, activity);
				Toast.makeText(activity, rh.text, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	}
	final NoticeListActivity activity;
}
