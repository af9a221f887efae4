/*
 * Waits one second, then sends empty message 1 to the given handler; an interrupted sleep only
 * prints the trace and sends nothing.
 */
package com.lorretix.apps.record.ui;

import android.os.Handler;

class LoaddingDelayThread extends Thread {

	LoaddingDelayThread(LoaddingActivity activity, Handler h) {
		this.activity = activity;
		this.handler = h;
	}

	public void run() {
		try {
			Thread.sleep(1000L);
			this.handler.sendEmptyMessage(1);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	final LoaddingActivity activity;
	private final Handler handler;
}
