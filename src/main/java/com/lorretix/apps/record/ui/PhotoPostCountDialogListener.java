/*
 * Handles a choice in the photo-type list. The chosen index picks a type number and a type name,
 * writes the summary line, and either opens a follow-up dialog or clears typesDesc.
 */
package com.lorretix.apps.record.ui;

import com.lorretix.apps.record.R;
import android.content.DialogInterface;

class PhotoPostCountDialogListener implements DialogInterface.OnClickListener {
	final PhotoPostActivity activity;

	PhotoPostCountDialogListener(PhotoPostActivity paramPhotoPostActivity) {
		this.activity = paramPhotoPostActivity;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// Both arrays are read at the same index, so they must match in length and order, and each
		// number entry must parse as an integer.
		activity.typeIndex = Integer.parseInt(activity.getResources()
				.getStringArray(R.array.ai_photo_type_numbers)[paramInt]);
		paramDialogInterface.dismiss();
		activity.summaryText.setText("这是一张"
				+ activity.getResources().getStringArray(
				R.array.ai_photo_type_names)[paramInt] + "的照片");
		switch (paramInt) {
		case 0:
			activity.showConfirmDialog();
			break;
		case 1:
			activity.typesDesc = "";
			break;
		case 2:
			activity.typesDesc = "";
			break;
		case 3:
			activity.showPurchaseDialog();
			break;
		case 4:
			activity.typesDesc = "";
			break;
		case 5:
			activity.typesDesc = "";
			break;
		default:
			break;
		}
		activity.contentEdit.setText(activity.typesDesc);
	}
}
