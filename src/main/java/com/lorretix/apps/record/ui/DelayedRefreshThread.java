/*
 * Waits three seconds on a background thread, then posts an empty message to the activity's
 * handler so the follow-up work runs on the UI thread.
 */
package com.lorretix.apps.record.ui;

import android.os.Message;
import android.os.SystemClock;

class DelayedRefreshThread extends Thread {
	
   final FindFriendActivity activity;
   
   DelayedRefreshThread(FindFriendActivity activity) {
	   super();
	   this.activity = activity;
   }
   
   @Override
   public void run() {
       SystemClock.sleep(3000);
       Message message = new Message();
       activity.handler.sendMessage(message);
   }
   
}
