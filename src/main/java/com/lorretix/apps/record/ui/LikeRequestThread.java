/*
 * Sends a like request for one photo off the UI thread and reports back to the given handler.
 * Whichever branch runs, it sends a message with what = 1 that carries a ResultHolder, the form
 * LikeResultHandler reads.
 */
package com.lorretix.apps.record.ui;

import android.os.Handler;
import android.os.Message;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.record.model.RecordPhoto;

class LikeRequestThread extends Thread {

	final RecordAlbumActivity activity;
	private final RecordPhoto photo;
	private final String shareKey;
	private final Handler replyHandler;

	LikeRequestThread(RecordAlbumActivity activity,
			RecordPhoto photo, String key, Handler handler) {
		super();
		this.activity = activity;
		this.photo = photo;
		this.shareKey = key;
		this.replyHandler = handler;
	}

	/**
	 * 发起照片相关API请求
	 */
	@Override
	public void run() {
		Message msgLike = new Message();
		ResultHolder entityLike;
		try {
			// Without a network no request is made, and a locally built result with code -1 and
			// fixed text is reported instead.
			if(DateNetworkUtils.isNetworkAvailable(activity)) {
				entityLike = PhotoApi.getInstance().loveIt(
						activity.loginString,
						photo.photoId, shareKey);
			} else {
				entityLike = new ResultHolder();
				entityLike.text = "\u65e0\u6cd5\u8fde\u63a5\u7f51\u7edc";
				entityLike.code = -1;
			}
		} catch (Exception ex) {
			entityLike = new ResultHolder();
			entityLike.text = "\u7cfb\u7edf\u9519\u8bef";
			entityLike.code = -2;
			entityLike.label = ErrorUtils.stackTraceToString(ex);
		}
		msgLike.obj = entityLike;
		msgLike.what = 1;
		replyHandler.sendMessage(msgLike);
	}
}
