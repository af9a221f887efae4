/*
 * A dialog button handler that does nothing but dismiss its dialog; no field of the activity is
 * read or changed.
 */
package com.lorretix.apps.record.ui;

import android.content.DialogInterface;

class PhotoPostDismissListener implements DialogInterface.OnClickListener {
	final PhotoPostActivity activity;

	PhotoPostDismissListener(PhotoPostActivity paramPhotoPostActivity) {
		this.activity = paramPhotoPostActivity;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
