/*
 * Dialog button handler for MainActivity: any button just dismisses the dialog it belongs to.
 */
package com.lorretix.apps.record.ui;

import android.content.DialogInterface;

class MainDismissDialogListener implements android.content.DialogInterface.OnClickListener {
	
	final MainActivity activity;
	
	MainDismissDialogListener(MainActivity activity){
		this.activity = activity;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
