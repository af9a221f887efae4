/*
 * Acts on a pick from FirstListItemActivity.menuItems by its label. One label starts
 * PhotoThemeTakeActivity with request 0, another opens the system image picker with request 2, and
 * the third does nothing, and every branch then dismisses the dialog.
 */
package com.lorretix.apps.record.ui;

import android.content.DialogInterface;
import android.content.Intent;

class FirstListDialogClickListener implements
		android.content.DialogInterface.OnClickListener {

	final FirstListItemActivity activity;

	FirstListDialogClickListener(FirstListItemActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		String str = FirstListItemActivity.menuItems[which];
		if (str.equals("\u62CD\u7167")) {
			Intent intent = new Intent(activity, PhotoThemeTakeActivity.class);
			// parseInt throws NumberFormatException if firstId is not a decimal integer.
			intent.putExtra("first_id", Integer.parseInt(activity.firstId));
			intent.putExtra("topic", activity.title);
			activity.startActivityForResult(intent, 0);

		}else if (str.equals("\u76F8\u518C")) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			activity.startActivityForResult(intent, 2);
		}else if (str.equals("\u53D6\u6D88")) {
			
		}
		dialog.dismiss();
	}
}
