/*
 * A dialog button handler whose whole effect is dismissing the dialog it belongs to; the
 * activity's state is left untouched.
 */
package com.lorretix.apps.record.ui;

import android.content.DialogInterface;

class PhotoPostCancelListener implements DialogInterface.OnClickListener {
	final PhotoPostActivity activity;

	PhotoPostCancelListener(PhotoPostActivity paramPhotoPostActivity) {
		this.activity = paramPhotoPostActivity;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
