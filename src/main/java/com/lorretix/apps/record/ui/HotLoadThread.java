/*
 * Background thread that fetches one page of a hot list for FindHotActivity and posts the outcome
 * to mainHandler as a ResultHolder. No network gives code -1, and any exception gives code -2 with
 * the stack trace in label. msg.what carries type, so HotMessageHandler can tell the photo list
 * (1) from the comment list (2).
 */
package com.lorretix.apps.record.ui;

import android.os.Message;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.PhotoApi;

class HotLoadThread extends Thread {
		final FindHotActivity activity;
		private final int type;
		private final int page;
		private final int pageSize;
		
		HotLoadThread(FindHotActivity activity, int type, int page, int pageSize) {
			this.activity = activity;
			this.type = type;
			this.page = page;
			this.pageSize = pageSize;
		}

		@Override
		public void run() {
			Message msg = new Message();
			ResultHolder result;
			try {
				if (DateNetworkUtils.isNetworkAvailable(activity) == false) {
					result = new ResultHolder();
					result.text = "无法连接网络";
					result.code = -1;
				} else {
					// page and pageSize go to the request unchanged; HotMessageHandler advances
					// the activity's page fields from the returned counts.
					result = PhotoApi.getInstance().getHotList(type, page, pageSize);
				}
			} catch (Exception e) {
				result = new ResultHolder();
				result.text = "系统错误";
				result.code = -2;
				result.label = ErrorUtils.stackTraceToString(e);
			}
			msg.obj = result;
			msg.what = type;
			activity.mainHandler.sendMessage(msg);
		}
	}
