/*
 * Dialog button handler for NoticeListActivity: any button just dismisses the dialog it belongs
 * to.
 */
package com.lorretix.apps.record.ui;

import android.content.DialogInterface;

class NoticeDismissDialogListener implements android.content.DialogInterface.OnClickListener {

	final NoticeListActivity activity;

	NoticeDismissDialogListener(NoticeListActivity activity){
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
