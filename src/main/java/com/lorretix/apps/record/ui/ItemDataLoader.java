/*
 * Background runnable that fetches record detail for the activity's current photoId and firstId.
 * It stores the extra and data parts of the result as firstItems and photoItems and lets the
 * activity build its lists. It then posts message 113 with the result code and text to the
 * activity's handler.
 */
package com.lorretix.apps.record.ui;

import android.os.Looper;
import android.os.Message;

import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.PhotoApi;

import java.util.ArrayList;
import java.util.Map;

class ItemDataLoader implements Runnable {

	final OtherUserFirstListItemActivity activity;
	
	ItemDataLoader(OtherUserFirstListItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		// 在进程加载数据之前没有设置Handler（LooperThread）。
		Looper.prepare();
		// This runs off the UI thread; the views are touched only by the handler after the message
		// is sent.
		ResultHolder holder = PhotoApi.getInstance().getFirstDetail(
				activity.loginString, activity.photoId, activity.count,
				activity.pageSize, activity.firstId, "1", activity.userEncodeId); // 根据类别ID获得该类别详细信息
		activity.firstItems = (ArrayList<Map<String, String>>) holder.extra;
		activity.photoItems = (ArrayList<Map<String, String>>) holder.data;
		// buildLists must finish before the message goes out, because FirstListItemHandler reads
		// firstMaps and photoMaps as soon as 113 arrives.
		activity.buildLists();
		Message message = new Message(); // 得到一个消息体以向Handler传递消息
		message.what = 113;
		message.obj = holder.text;
		message.arg1 = holder.code;
		activity.handler.sendMessage(message);
		Looper.myLooper().quit();
		// 使一个线程成为消息的循环者
		Looper.loop();
	}
}
