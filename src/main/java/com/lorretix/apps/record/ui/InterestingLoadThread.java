/*
 * Background thread that fetches a page of topics with getFunnyList, passing the activity's
 * loginString, and posts a ResultHolder to activity.handler. Unlike HotLoadThread, msg.what is
 * always 1, and type is only passed to the request. No network yields code -1; any exception
 * yields code -2 with the stack trace in label.
 */
package com.lorretix.apps.record.ui;

import android.os.Message;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.PhotoApi;

class InterestingLoadThread extends Thread {
		final FindInterestingActivity activity;
		private final int type;
		private final int page;
		private final int pageSize;
		
		InterestingLoadThread(FindInterestingActivity activity, int type, int page, int pageSize) {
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
					result = PhotoApi.getInstance().getFunnyList(type, page, pageSize, activity.loginString);
				}
			} catch (Exception e) {
				result = new ResultHolder();
				result.text = "系统错误";
				result.code = -2;
				result.label = ErrorUtils.stackTraceToString(e);
			}
			msg.obj = result;
			msg.what = 1;
			activity.handler.sendMessage(msg);
		}
	}
