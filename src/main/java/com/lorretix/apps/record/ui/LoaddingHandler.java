/*
 * Picks the next screen when any message arrives. It opens MainActivity when a login string is
 * stored; otherwise it opens WelcomeActivity on first run or InitActivity afterwards. In every
 * case it then finishes the loading activity.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lorretix.apps.comm.data.PrefsUtils;

class LoaddingHandler extends Handler {
	LoaddingHandler(LoaddingActivity activity){
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		if (PrefsUtils.getString(activity, "login_string") != null) {
			Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
		} else {
			// A missing isFirstInit preference reads as true, so a fresh install goes to
			// WelcomeActivity.
			boolean isFirstInit = PrefsUtils.getBoolean(activity, "isFirstInit",
					true);
			if (isFirstInit) {
				Intent intent = new Intent(activity, WelcomeActivity.class);
				activity.startActivity(intent);
			} else {
				Intent intent = new Intent(activity, InitActivity.class);
				activity.startActivity(intent);
			}

		}
		activity.finish();
	}

	final LoaddingActivity activity;
}
