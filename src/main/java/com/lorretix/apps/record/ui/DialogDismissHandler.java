package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

// Stands in for an AlertDialog's button handler: runs the button's listener, dismisses on what 1.
class DialogDismissHandler extends Handler {
	private final AlertDialog dialog;

	DialogDismissHandler(Activity activity, AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			dialog.dismiss();
		} else if (msg.obj instanceof DialogInterface.OnClickListener) {
			((DialogInterface.OnClickListener) msg.obj).onClick(dialog, msg.what);
		}
	}
}
