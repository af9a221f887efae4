/*
 * Hides the activity's static photoView on any message, whatever its what or contents.
 */
package com.lorretix.apps.record.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HideLoadingHandler extends Handler {
	
	final FindFriendActivity activity;
	
	HideLoadingHandler(FindFriendActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message) {
		
		FindFriendActivity.photoView.setVisibility(View.GONE);
		
	}
}
