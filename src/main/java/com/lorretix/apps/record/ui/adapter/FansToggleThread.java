/*
 * Sends one follow or unfollow request off the UI thread and posts a message with what 1 and a
 * ResultHolder to the given handler. This also happens when there is no network or the call throws
 * an Exception. The action index goes to RecordApi.attentionUser as the string "1" or "2",
 * together with the adapter's login string and the user's encoded id.
 */
package com.lorretix.apps.record.ui.adapter;

import android.os.Handler;
import android.os.Message;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.RecordApi;
import com.lorretix.apps.record.model.RecordUser;

class FansToggleThread extends Thread {
	private final int actionIndex;
	private final Handler handler;
	private final RecordUser user;
	final FansAdapter host;
	
	FansToggleThread(FansAdapter host, RecordUser user, int actionIndex, Handler handler) {
		super();
		this.host = host;
		this.user = user;
		this.actionIndex = actionIndex;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message message = new Message();
		ResultHolder holder;
		try {
			// With no network, no request is made and the holder gets code -1. An Exception gives
			// code -2, with the stack trace as the label that FansToggleHandler passes to
			// ErrorUtils.
			if (DateNetworkUtils.isNetworkAvailable(host.context)) {
				holder = RecordApi.getInstance().attentionUser(this.host.loginString, this.user.userEncodeId, String.valueOf(this.actionIndex));
			} else {
				holder = new ResultHolder();
				holder.text = "无法连接网络";
				holder.code = -1;
			}
		} catch (Exception exception) {
			holder = new ResultHolder();
			holder.text = "系统错误";
			holder.code = -2;
			holder.label = ErrorUtils.stackTraceToString(exception);
		}
		message.obj = holder;
		message.what = 1;
		this.handler.sendMessage(message);
	}
}
