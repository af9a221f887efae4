/*
 * Dialog button handler that deletes the dialog's photo, using the photoId held by the dialog at
 * click time.
 */
package com.lorretix.apps.record.util;

import android.content.DialogInterface;

class ReloadClickListener implements DialogInterface.OnClickListener {
	final PhotoOptionsDialog dialog;

	ReloadClickListener(PhotoOptionsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		dialog.deletePhoto(dialog.photoId);
	}
}
