/*
 * Validates a purchase dialog's item and cost fields. When both are non-empty, it formats them
 * into typesDesc and shows the result in contentEdit.
 */
package com.lorretix.apps.record.ui;

import com.lorretix.apps.record.R;
import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

class PhotoPostPurchaseDialogListener implements DialogInterface.OnClickListener {
	final PhotoPostActivity activity;
	private final TextView costInput;
	private final TextView itemInput;

	/**
	 * The first view is the item field and the second is the cost field, which is the reverse of
	 * the field declaration order.
	 */
	PhotoPostPurchaseDialogListener(PhotoPostActivity paramPhotoPostActivity,
			TextView paramTextView1, TextView paramTextView2) {
		this.activity = paramPhotoPostActivity;
		this.itemInput = paramTextView1;
		this.costInput = paramTextView2;
	}

	public void onClick(DialogInterface paramDialogInterface, int which) {
		String item = this.itemInput.getText().toString();
		String cost = this.costInput.getText().toString();
		if (item.equals("")) {
			Toast.makeText(activity, "请输入你买了什么东西", Toast.LENGTH_SHORT).show();
		} else if (cost.equals("")) {
			Toast.makeText(activity, "请输入花费了多少钱", Toast.LENGTH_SHORT).show();
		} else {
			// The joined shopping1 and shopping2 strings form one pattern that takes the item
			// first and the cost second. dismiss runs only on this path.
			activity.typesDesc = String.format(activity.getResources()
					.getString(R.string.photo_type_shopping1)
					+ activity.getResources().getString(R.string.photo_type_shopping2), new Object[] {
					item, cost });
			activity.contentEdit.setText(activity.typesDesc);
			paramDialogInterface.dismiss();
		}
	}
}
