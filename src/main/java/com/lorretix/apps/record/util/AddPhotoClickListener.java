/*
 * Handles a tap on the add-photo menu. The camera choice opens PhotoThemeTakeActivity with the
 * topic context it needs, and the album choice opens the system content picker limited to images.
 * Both start an activity with request code 900 on the dialog's activity, and the menu is dismissed
 * after any choice.
 */
package com.lorretix.apps.record.util;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorretix.apps.record.ui.PhotoThemeTakeActivity;

class AddPhotoClickListener implements DialogInterface.OnClickListener {
	final PhotoOptionsDialog dialog;
	
	AddPhotoClickListener(PhotoOptionsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog1, int which) {
		// Indexes the static addPhotoOptions array, which is the same array showAddPhotoMenu gives
		// the builder, so the positions line up.
		String t = PhotoOptionsDialog.addPhotoOptions[which];
		if (t.equals("拍照")) {
			
			Intent intent = new Intent(dialog.activity, PhotoThemeTakeActivity.class);
			// For auto-choosing topic_id or first_id
			if ("theme".equals(dialog.sourceType)) {
				intent.putExtra("topic_id", dialog.topicId);
			} else if ("first".equals(dialog.sourceType)) {
				intent.putExtra("first_id", dialog.firstId);
			}
			intent.putExtra("topic", dialog.topic);
			intent.putExtra("photo_id", dialog.photoId);
			// The camera and album branches share request code 900, so the activity receives both
			// results under the same code.
			dialog.activity.startActivityForResult(intent, 900);
		} else if (t.equals("取消")) {
			// Do nothing
		} else if (t.equals("相册")) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			dialog.activity.startActivityForResult(intent, 900);		
		}

		dialog1.dismiss();
	}
}
