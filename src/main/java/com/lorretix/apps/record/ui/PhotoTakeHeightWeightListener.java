/*
 * Validates the height and weight inputs. When both are non-empty, it formats them into the
 * activity's typesDesc and dismisses the dialog.
 */
package com.lorretix.apps.record.ui;

import com.lorretix.apps.record.R;
import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

class PhotoTakeHeightWeightListener implements DialogInterface.OnClickListener {
	final PhotoTakeActivity activity;
	private final TextView heightInput;

	private final TextView weightInput;

	PhotoTakeHeightWeightListener(PhotoTakeActivity paramPhotoTakeActivity,
								  TextView paramTextView1, TextView paramTextView2) {
		this.activity = paramPhotoTakeActivity;
		this.heightInput = paramTextView1;
		this.weightInput = paramTextView2;
	}

	public void onClick(DialogInterface paramDialogInterface, int which) {
		String str1 = this.heightInput.getText().toString();
		String str2 = this.weightInput.getText().toString();
		// An empty field shows a toast naming the missing value, and dismiss is skipped.
		if (str1.equals("")) {
			Toast.makeText(this.activity, "请输入身高", Toast.LENGTH_SHORT).show();
		} else if (str2.equals("")) {
			Toast.makeText(this.activity, "请输入体重", Toast.LENGTH_SHORT).show();
		} else {
			// Unlike PhotoPostHeightWeightListener, this updates no text field; only typesDesc
			// changes. The joined pattern gets the height first and the weight second.
			this.activity.typesDesc = String.format(this.activity
					.getResources()
					.getString(R.string.photo_type_height)
					+ this.activity.getResources().getString(R.string.photo_type_weight),
					str1, str2);
			paramDialogInterface.dismiss();
		}
	}
}
