/*
 * Fetches the user's friends from the server on a worker thread and posts the ResultHolder to
 * followHandler as what 1. Code -1 marks no network, and code -2 marks a caught exception whose
 * stack trace is stored in label.
 */
package com.lorretix.apps.record.ui;

import android.os.Message;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.RecordApi;

/**
 * Get user friend from server
 */
class FetchFriendListThread extends Thread {
	
	final FindFriendActivity activity;
	
	FetchFriendListThread(FindFriendActivity activity) {
		super();
		this.activity = activity;
	}
	
   @Override
   public void run() {
       Message message = new Message();
       ResultHolder result = null;
	   try {
		   boolean hasNetwork = DateNetworkUtils.isNetworkAvailable(activity);
		   if (hasNetwork) {
			   RecordApi api = RecordApi.getInstance();
			   result = api.getFriends(activity.userEncodeId);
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
       
       // A message is sent on every path, success or failure, so the receiver always gets a result
       // to act on.
       message.obj = result;
       message.what = 1;
       activity.followHandler.sendMessage(message);
   }
   
}
