/*
 * Worker-thread task that makes the first fetch of a FirstListItemActivity's detail data. It calls
 * getFirstDetail with the stored login string, the activity's state, pageSize and firstId,
 * photoFlag as text, and userEncodeId. It stores extra as firstList and data as photoList,
 * rebuilds through buildLists, and posts message 113 with the result text and code to the activity
 * handler.
 */
package com.lorretix.apps.record.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.PhotoApi;

import java.util.ArrayList;

class FirstDetailInitialLoader implements Runnable {

	FirstDetailInitialLoader(FirstListItemActivity parent) {
		activity = parent;
	}

	public void run() {
		// Gives this thread a Looper; loop() at the end runs any pending work on it and then
		// quits, so the thread ends.
		Looper.prepare();
		ResultHolder firstRes = PhotoApi.getInstance().getFirstDetail(
				PrefsUtils.getString(activity, "login_string"), "",
				activity.state, activity.pageSize, activity.firstId,
				String.valueOf(activity.photoFlag), activity.userEncodeId);
		activity.firstList = (ArrayList) firstRes.extra;
		activity.photoList = (ArrayList) firstRes.data;
		activity.buildLists();
		Message msg = new Message();
		msg.what = 113;
		msg.obj = firstRes.text;
		msg.arg1 = firstRes.code;
		activity.handler.sendMessage(msg);
		new Handler().post(new Runnable() {
			public void run() {
				Looper.myLooper().quit();
			}
		});
		Looper.loop();
	}

	final FirstListItemActivity activity;
}
