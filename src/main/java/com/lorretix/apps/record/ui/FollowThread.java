/*
 * Sends one follow or unfollow request for a single friend on a worker thread and posts the
 * ResultHolder as what 1 to the handler supplied at construction. flag reaches the API in string
 * form, so 1 is sent as "1". No network yields code -1, and any exception yields code -2 with the
 * stack trace in label, so the handler always receives a result.
 */
package com.lorretix.apps.record.ui;

import android.os.Handler;
import android.os.Message;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.RecordApi;
import com.lorretix.apps.record.model.RecordFollowInfo;

/**
 * User do friend follow to server
 * */
class FollowThread extends Thread {

	final FindFriendActivity activity;
	private final RecordFollowInfo friend;
	private final int flag;
	private final Handler handler;

	FollowThread(FindFriendActivity activity, RecordFollowInfo friend, int flag, Handler handler) {
		super();
		this.activity = activity;
		this.friend = friend;
		this.flag = flag;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message message = new Message();
		ResultHolder result = null;
		try {
			boolean hasNetwork = DateNetworkUtils.isNetworkAvailable(activity);
			if (hasNetwork) {
				RecordApi api = RecordApi.getInstance();
				result = api.attentionUser(activity.userEncodeId, friend.authorEncodeId, String.valueOf(flag));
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
		message.obj = result;
		message.what = 1;
		// The handler can belong to the UI thread, so results are delivered through its queue
		// rather than touching views from here.
		handler.sendMessage(message);
	}

}
