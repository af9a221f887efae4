/*
 * Dialog button handler for BabyInfoActivity: pressing any button just dismisses the dialog it
 * belongs to.
 */
package com.lorretix.apps.record.ui;

import android.content.DialogInterface;

class BabyInfoDialogClickListener implements android.content.DialogInterface.OnClickListener {
	final BabyInfoActivity activity;
	BabyInfoDialogClickListener(BabyInfoActivity activity){
		this.activity = activity;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
