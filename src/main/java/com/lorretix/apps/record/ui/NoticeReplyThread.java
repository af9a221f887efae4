/*
 * Posts a comment reply on a worker thread and reports to the given handler as message 1 with a
 * ResultHolder in obj. The fields hold the constructor's values under other names: noticeId holds
 * photoId and type holds replyId. They go to PhotoApi.postComment in that order after
 * activity.loginString. No network gives code -1; an exception gives code -2 with the stack trace
 * as label.
 */
package com.lorretix.apps.record.ui;

import android.os.Handler;
import android.os.Message;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.PhotoApi;

class NoticeReplyThread extends Thread {
	
	NoticeReplyThread(NoticeListActivity activity, String photoId, String content, String replyId, Handler handler) {
		this.activity = activity;
		this.noticeId = photoId;
		this.content = content;
		this.type = replyId;
		this.handler = handler;
	}

	public void run() {
		ResultHolder rh = null;
		Message msg = new Message();
		try{
			if (DateNetworkUtils.isNetworkAvailable(activity)) {
				PhotoApi api = PhotoApi.getInstance();
				rh = api.postComment(activity.loginString, this.noticeId, this.content, this.type);
			}else{
				rh = new ResultHolder();
				rh.text = "无法连接网络";
				rh.code = -1;
			}
		}catch(Exception e){
			rh = new ResultHolder();
			rh.text = "系统错误";
			rh.code = -2;
			rh.label = ErrorUtils.stackTraceToString(e);
		}
		msg.obj = rh;
		msg.what = 1;
		handler.sendMessage(msg);
	}
	final NoticeListActivity activity;
	private final String noticeId;
	private final String content;
	private final String type;
	private final Handler handler;
}
