/*
 * Logs in off the UI thread, then sends message 1 to activity.handler with a ResultHolder in obj.
 * The holder is the service's result, code -1 when no network is available, or code -2 with the
 * stack trace as label when an exception is thrown.
 */
package com.lorretix.apps.record.ui;

import android.os.Message;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;

class LoginThread extends Thread {

	LoginThread(LoginActivity activity, String account, String password) {
		this.activity = activity;
		this.username = account;
		this.password = password;
	}

	public void run() {
		Message msg = new Message();
		try {
			if (DateNetworkUtils.isNetworkAvailable(activity)) {
				ResultHolder rh = null;
				rh = activity.accountService.login(username, password);
				msg.obj = rh;
			} else {
				ResultHolder rh = new ResultHolder();
				rh.text = "无法连接网络";
				rh.code = -1;
				msg.obj = rh;
			}
		} catch (Exception e) {
			ResultHolder rh = new ResultHolder();
			rh.text = "系统错误";
			rh.code = -2;
			rh.label = ErrorUtils.stackTraceToString(e);
			msg.obj = rh;
		}
		msg.what = 1;
		activity.handler.sendMessage(msg);
	}
	final LoginActivity activity;
	private final String username;
	private final String password;
}
