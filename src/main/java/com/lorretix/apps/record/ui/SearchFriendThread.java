/*
 * Searches friends by keyword on a worker thread and posts the ResultHolder as what 1 to the
 * activity's mainHandler. Missing network gives code -1, and an exception gives code -2 with the
 * stack trace as label.
 */
package com.lorretix.apps.record.ui;

import android.os.Message;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.RecordApi;

class SearchFriendThread extends Thread {
	
   final FindFriendActivity activity;
   
   private final String keyword;
   
   SearchFriendThread(FindFriendActivity activity, String keyword) {
	   super();
	   this.activity = activity;
	   this.keyword = keyword;
   }
   
   @Override
   public void run() {
       Message message = new Message();
       ResultHolder result = null;
	   try {
		   
		   boolean hasNetwork = DateNetworkUtils.isNetworkAvailable(activity);
		   if (hasNetwork) {
			   RecordApi api = RecordApi.getInstance();
			   result = api.searchFriends(activity.userEncodeId, keyword);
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
       // Results go to mainHandler, whereas the fetch and batch-follow threads post to
       // followHandler.
       activity.mainHandler.sendMessage(message);
   }
   
}
