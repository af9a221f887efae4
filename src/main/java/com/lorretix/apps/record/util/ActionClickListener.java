/*
 * Handles a tap on the photo options menu by matching the chosen label text and calling the
 * matching action on the owning PhotoOptionsDialog. The index picks the label, so the options
 * array must be the same one shown in the menu. The dialog is dismissed after any choice.
 */
package com.lorretix.apps.record.util;

import android.content.DialogInterface;

class ActionClickListener implements DialogInterface.OnClickListener {
	final PhotoOptionsDialog dialog;
	private final String[] options;
	
	ActionClickListener(PhotoOptionsDialog dialog, String[] options) {
		this.dialog = dialog;
		this.options = options;
	}

	@Override
	public void onClick(DialogInterface dialog1, int which) {
		// Labels are compared as text, so renaming an option in PhotoOptionsDialog without
		// changing it here makes that choice do nothing.
		String t = options[which];
		if (t.equals("删除")) {
			this.dialog.confirmDelete();
		} else if (t.equals("取消")) {
			// Do nothing

		} else if (t.equals("分享")) {
			this.dialog.sharePhoto();
		} else if (t.equals("设为隐私")) {
			// "2" marks the photo private and "0" makes it public again; LikeHandler uses the same
			// codes to update the icon.
			this.dialog.setPrivacy(this.dialog.photoId, "2");
		} else if (t.equals("取消隐私")) {
			this.dialog.setPrivacy(this.dialog.photoId, "0");
		} else if (t.equals("重拍")) {
			// 显示重拍菜单
			this.dialog.showAddPhotoMenu();
		}

		dialog1.dismiss();
	}
}
