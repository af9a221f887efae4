/*
 * Reply button handler for a notice that reads the text in input. Empty text is refused with a
 * toast; anything else goes to NoticeListActivity.sendComment. Only the exact empty string is
 * refused, so text made of spaces is sent. The dialog is dismissed in both cases.
 */
package com.lorretix.apps.record.ui;

import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import com.lorretix.apps.record.model.RecordMessage;

class NoticeReplyDialogClickListener implements android.content.DialogInterface.OnClickListener{

	NoticeReplyDialogClickListener(NoticeListActivity activity, TextView input, RecordMessage notice) {
		this.activity = activity;
		this.input = input;
		this.notice = notice;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		String str = input.getText().toString();
		if (str.equals("")) {
			Toast.makeText(activity, "请输入要回复的内容", Toast.LENGTH_SHORT).show();
		} else {
			// Replies to the notice's photo, to the comment the notice is about.
			activity.sendComment(notice.photoId, str, notice.commentId);
		}
		dialog.dismiss();
	}
	
	final NoticeListActivity activity;
	private final TextView input;
	private final RecordMessage notice;
}
