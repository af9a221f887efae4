/*
 * Worker thread that calls deleteComment with the activity's login string and the given encoded
 * id, then posts the ResultHolder to the supplied handler with what 1. The receiver handles
 * success and failure through this single message.
 */
package com.lorretix.apps.record.ui;

import android.os.Handler;
import android.os.Message;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.PhotoApi;

class CommentLoadThread extends Thread {
	
	final CommentListActivity activity;
	private final String userEncodeId;
	private final Handler resultHandler;

	CommentLoadThread( CommentListActivity activity, String encoId, Handler resultHandler ) {
		this.activity = activity;
		this.userEncodeId = encoId;
		this.resultHandler = resultHandler;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run() {
		ResultHolder data = null;
		Message msg = new Message();

		try {
			// With no network the call is skipped and code -1 is returned, and any exception
			// becomes code -2 with the stack trace in label, so the receiver can branch on code
			// alone.
			if ( DateNetworkUtils.isNetworkAvailable( activity ) ) {
				data = PhotoApi.getInstance().deleteComment( activity.loginString, userEncodeId );
			} else {
				data = new ResultHolder();
				data.text = "无法连接网络";
				data.code = -1;
			}
		} catch ( Exception e ) {
			data = new ResultHolder();
			data.text = "系统错误";
			data.code = -2;
			data.label = ErrorUtils.stackTraceToString( e );
		}
		msg.obj = data;
		msg.what = 1;
		resultHandler.sendMessage( msg );
	}

}
