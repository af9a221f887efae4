/*
 * Broadcast receiver that finishes MainActivity whenever it receives an intent, whatever its
 * action or extras.
 */
package com.lorretix.apps.record.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainFinishReceiver extends BroadcastReceiver {

	MainFinishReceiver(MainActivity activity){
		this.activity = activity;
	}
	
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}

	final MainActivity activity;
}
