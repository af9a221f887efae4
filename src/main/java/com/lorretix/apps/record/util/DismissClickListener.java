/*
 * Dialog button handler that only dismisses the dialog it was clicked in, whichever button was
 * pressed.
 */
package com.lorretix.apps.record.util;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final PhotoOptionsDialog dialog;

	DismissClickListener(PhotoOptionsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		d.dismiss();
	}
}
