/*
 * Sends the "com.lorretix.apps.record.refresh_first" broadcast, which FirstListUpdateReceiver
 * answers by calling loadItems, and then finishes this detail activity.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;

class FirstDetailRefreshClickListener implements View.OnClickListener{
	final FirstListItemActivity activity;
	FirstDetailRefreshClickListener(FirstListItemActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View view) {
		//通知列表页刷新
		Intent intent = new Intent();
		intent.setAction("com.lorretix.apps.record.refresh_first");
		activity.sendBroadcast(intent);
		activity.finish();
	}
}
