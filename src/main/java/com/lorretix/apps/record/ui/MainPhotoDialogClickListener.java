/*
 * Acts on a pick from MainActivity.menuItems by its label. 拍照 starts PhotoTakeActivity with
 * request 0, 相册 opens the system image picker with request 2, and 取消 or any other label only
 * dismisses the dialog, as every branch does.
 */
package com.lorretix.apps.record.ui;

import android.content.DialogInterface;
import android.content.Intent;

class MainPhotoDialogClickListener implements
		android.content.DialogInterface.OnClickListener {

	final MainActivity activity;
	
	MainPhotoDialogClickListener(MainActivity activity){
		this.activity = activity;
	}
	public void onClick(DialogInterface dialog, int which) {
		String str = MainActivity.menuItems[which];
		if (str.equals("拍照")) {
			Intent intent = new Intent(activity, PhotoTakeActivity.class);
			activity.startActivityForResult(intent, 0);
			
		}else if (str.equals("相册")) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			activity.startActivityForResult(intent, 2);
		}else if (str.equals("取消")) {
			
		}
		dialog.dismiss();
	}
}
