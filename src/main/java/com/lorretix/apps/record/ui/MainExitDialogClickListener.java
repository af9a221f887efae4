/*
 * Exit button handler that dismisses the dialog, finishes MainActivity and ends the process with
 * System.exit(0).
 */
package com.lorretix.apps.record.ui;

import android.content.DialogInterface;
import android.content.Intent;

class MainExitDialogClickListener implements android.content.DialogInterface.OnClickListener {

	final MainActivity activity;
	MainExitDialogClickListener(MainActivity activity){
		this.activity = activity;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
		System.exit(0);
        Intent intent = new Intent();
        intent.setAction("ExitApp");
        activity.sendBroadcast(intent);
	}
}
