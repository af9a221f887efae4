/*
 * Runs RecordApi.attentionUser for one RecordUser away from the UI thread and posts the outcome to
 * a Handler such as RecordToggleHandler. The message carries a ResultHolder in obj. The receiver
 * reads code 0 as success. This thread itself produces code -1 when no network is available, and
 * code -2 with the stack trace in label when the call throws. Exactly one message is sent per run,
 * whatever branch was taken.
 */
package com.lorretix.apps.record.ui.adapter;

import android.os.Handler;
import android.os.Message;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.RecordApi;
import com.lorretix.apps.record.model.RecordUser;

class RecordFetchThread extends Thread {
	final FollowedAdapter host;

	private final RecordUser user;

	private final int itemId;
	
	private final Handler replyHandler;

	RecordFetchThread(FollowedAdapter host, RecordUser user, int itemId, Handler replyHandler) {
		this.host = host;
		this.user = user;
		this.itemId = itemId;
		this.replyHandler = replyHandler;
	}

	@Override
	public void run() {
		Message message = new Message();
		ResultHolder result;
		try {
			if (DateNetworkUtils.isNetworkAvailable(host.context)) {
				result = RecordApi.getInstance().attentionUser(host.loginString, user.userEncodeId, String.valueOf(itemId));
			} else {
				result = new ResultHolder();
				result.text = "无法连接网络";
				result.code = -1;
			}
		} catch (Exception e) {
			result = new ResultHolder();
			result.text = "系统错误";
			result.code = -2;
			result.label = ErrorUtils.stackTraceToString(e);
		}
		// what 1 marks a finished call; RecordToggleHandler acts on no other value.
		message.obj = result;
		message.what = 1;
		replyHandler.sendMessage(message);
	}

}
