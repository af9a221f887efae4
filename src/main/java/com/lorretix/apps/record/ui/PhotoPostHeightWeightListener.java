/*
 * Validates the two inputs of a height-and-weight dialog. When both are filled, it formats them
 * into the activity's typesDesc and contentEdit.
 */
package com.lorretix.apps.record.ui;

import com.lorretix.apps.record.R;
import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

class PhotoPostHeightWeightListener implements DialogInterface.OnClickListener {
	final PhotoPostActivity activity;
	private final TextView itemInput;
	private final TextView heightWeightInput;

	PhotoPostHeightWeightListener(PhotoPostActivity paramPhotoPostActivity,
			TextView paramTextView1, TextView paramTextView2) {
		this.activity = paramPhotoPostActivity;
		this.itemInput = paramTextView1;
		this.heightWeightInput = paramTextView2;
	}

	public void onClick(DialogInterface paramDialogInterface, int which) {
		String item = this.itemInput.getText().toString();
		String heightWeight = this.heightWeightInput.getText().toString();
		// Only an empty string fails, so whitespace passes. On failure a toast asks for the
		// missing value and the dialog is not dismissed here.
		if (item.equals("")) {
			Toast.makeText(activity, "请输入身高", Toast.LENGTH_SHORT).show();
		} else if (heightWeight.equals("")) {
			Toast.makeText(activity, "请输入体重", Toast.LENGTH_SHORT).show();
		} else {
			// The two resource strings are joined into one format pattern that takes the first
			// input first and the second input second.
			activity.typesDesc = String.format(activity.getResources()
					.getString(R.string.photo_type_height)
					+ activity.getResources().getString(R.string.photo_type_weight), new Object[] {
					item, heightWeight });
			activity.contentEdit.setText(activity.typesDesc);
			paramDialogInterface.dismiss();
		}
	}
}
