/*
 * Acts on the photo source dialog by reading the chosen label from dialogOptions at the tapped
 * index. One label starts PhotoThemeTakeActivity with request code 155, another opens the system
 * content picker for images with request code 2, and the third does nothing. The dialog is
 * dismissed in each case.
 */
package com.lorretix.apps.record.ui;

import android.content.DialogInterface;
import android.content.Intent;

class PhotoSourceDialogListener implements DialogInterface.OnClickListener {
    final RecordThemeNextPageActivity activity;

    PhotoSourceDialogListener(RecordThemeNextPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        String dialogOption = RecordThemeNextPageActivity.dialogOptions[whichButton];
        if (dialogOption.equals("拍照")) {
            Intent intent = new Intent(this.activity, PhotoThemeTakeActivity.class);
            // topicId must hold a decimal integer, since it is parsed here.
            intent.putExtra("topic_id", Integer.parseInt(this.activity.topicId));
            intent.putExtra("topic", this.activity.themeTitle);
            this.activity.startActivityForResult(intent, 155);
        } else if (dialogOption.equals("相册")) {
            Intent intent2 = new Intent("android.intent.action.GET_CONTENT");
            intent2.addCategory("android.intent.category.OPENABLE");
            intent2.setType("image/*");
            this.activity.startActivityForResult(intent2, 2);
        } else if (dialogOption.equals("取消")) {
        }
        dialog.dismiss();
    }
}
