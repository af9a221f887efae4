/*
 * Sends a privacy change for the dialog's current photo off the main thread and posts the outcome
 * to LikeHandler. It calls PhotoApi.setPrivate only when the network is reported available.
 * Otherwise, or on any exception, it fills in a ResultHolder itself. On every path it posts one
 * message with what 1.
 */
package com.lorretix.apps.record.util;

import android.os.Handler;
import android.os.Message;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.PhotoApi;

class LikeThread extends Thread {
	final PhotoOptionsDialog dialog;
	private final String state;
	private final Handler handler;
	
	LikeThread(PhotoOptionsDialog dialog, String state, Handler handler) {
		this.dialog = dialog;
		this.state = state;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message msg = new Message();

		ResultHolder rh;

		try {
			boolean isNetWorkOn = DateNetworkUtils
					.isNetworkAvailable(dialog.activity);
			if (isNetWorkOn) {
				// Reads dialog.photoId when the thread runs, not a value captured when the thread
				// was created.
				rh = PhotoApi.getInstance().setPrivate(dialog.loginString,
						dialog.photoId, state);
			} else {
				rh = new ResultHolder();
				rh.text = "无法连接网络";
				rh.code = -1;
			}
		} catch (Exception e) {
			rh = new ResultHolder();
			rh.text = "系统错误";
			rh.code = -2;
			rh.label = ErrorUtils.stackTraceToString(e);
		}

		msg.obj = rh;

		msg.what = 1;

		// Posts on every path, so the progress dialog opened by setPrivacy is always dismissed.
		handler.sendMessage(msg);
	}
}
