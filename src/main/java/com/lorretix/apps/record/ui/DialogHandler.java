package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

// Put in place of an AlertDialog's button handler: runs a button's listener and ignores the
// dialog's own dismiss (what 1), so a listener closes the dialog only when its input is valid.
class DialogHandler extends Handler {
	private final DialogInterface dialog;

	DialogHandler(Activity activity, DialogInterface dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj instanceof DialogInterface.OnClickListener)
			((DialogInterface.OnClickListener) msg.obj).onClick(dialog, msg.what);
	}
}
