/*
 * Deletes a photo off the main thread and reports back through a Handler. It calls PhotoApi only
 * when the network is reported available. Otherwise, or when the call throws, it builds a
 * ResultHolder itself. On every path it posts one message with what 1 and the holder as obj, which
 * DeleteHandler reads.
 */
package com.lorretix.apps.record.util;

import android.os.Handler;
import android.os.Message;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.PhotoApi;

class DeleteThread extends Thread {
	final PhotoOptionsDialog dialog;
	private final String photoId;
	private final Handler handler;
	
	DeleteThread(PhotoOptionsDialog dialog, String photoId, Handler handler) {
		this.dialog = dialog;
		this.photoId = photoId;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Message msg = new Message();

		ResultHolder rh;

		try {
			boolean isNetWorkOn = DateNetworkUtils
					.isNetworkAvailable(dialog.activity);
			// Without a network the API is not called and code -1 is reported.
			if (isNetWorkOn) {
				rh = PhotoApi.getInstance().deletePhoto(dialog.loginString,
						photoId);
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

		// Posts exactly once on every path, which is what lets DeleteHandler dismiss the progress
		// dialog.
		handler.sendMessage(msg);
	}
}
