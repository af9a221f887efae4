package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

// Replaces an AlertDialog's button handler: runs the button's listener but skips the automatic dismiss.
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
