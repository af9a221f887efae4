/*
 * A dialog button handler that simply dismisses the dialog and changes no state on the activity.
 */
package com.lorretix.apps.record.ui;

import android.content.DialogInterface;

class PhotoTakeDismissListener implements DialogInterface.OnClickListener {
	final PhotoTakeActivity activity;

	PhotoTakeDismissListener(PhotoTakeActivity paramPhotoTakeActivity) {
		this.activity = paramPhotoTakeActivity;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
