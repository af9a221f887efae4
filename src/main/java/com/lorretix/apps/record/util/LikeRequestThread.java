/*
 * Sends the like or unlike for the dialog's photo on a worker thread. It always posts exactly one
 * what 1 message carrying a ResultHolder, so the handler sees one shape for success, no network
 * (-1) and any exception (-2).
 */
package com.lorretix.apps.record.util;

import android.os.Handler;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.PhotoApi;

class LikeRequestThread extends Thread {
	final PhotoOptionsDialog dialog;
	private final String value;
	private final Handler handler;

	LikeRequestThread(PhotoOptionsDialog dialog, String value, Handler handler) {
		this.dialog = dialog;
		this.value = value;
		this.handler = handler;
	}

	@Override
	public void run() {
		ResultHolder rh;
		try {
			if (DateNetworkUtils.isNetworkAvailable(dialog.activity)) {
				// value is passed on unchanged; loginString and photoId are read from the dialog
				// when the thread runs.
				rh = PhotoApi.getInstance().loveIt(dialog.loginString, dialog.photoId, value);
			} else {
				rh = new ResultHolder();
				rh.text = "无法连接网络";
				rh.code = -1;
			}
		} catch (Exception e) {
			rh = new ResultHolder();
			rh.text = "系统错误";
			rh.code = -2;
			// label carries the stack trace, while text stays a short message for display.
			rh.label = ErrorUtils.stackTraceToString(e);
		}
		handler.sendMessage(handler.obtainMessage(1, rh));
	}
}
