/*
 * Acts on the option chosen in a comment's dialog: delete removes the comment through the
 * activity, reply opens the reply dialog, and cancel only closes it.
 */
package com.lorretix.apps.record.ui;

import android.content.DialogInterface;

import com.lorretix.apps.record.model.RecordComment;

class CommentDialogClickListener implements DialogInterface.OnClickListener {

	private final String[] items;
	private final RecordComment comment;
	/**
	 * Row position given at construction; the onClick parameter of the same name shadows it and is
	 * the chosen option's index.
	 */
	private final int which;

	final CommentListActivity activity;
	
	CommentDialogClickListener(CommentListActivity commentListActivity, String[] as, RecordComment commentd,
			int i) {
		
		this.activity = commentListActivity;
		this.items = as;
		this.comment = commentd;
		this.which = i;
	}

	public void onClick(DialogInterface dialog, int which) {
		String item = items[which];
		if (item.equals("删除")) {
			activity.deleteComment(this.comment.id , this.which);
		} else if (item.equals("取消")) {
		} else if (item.equals("回复")){
			// The photo id is stored in the comment's authorLocation before the reply dialog
			// receives it.
			comment.authorLocation = activity.photoId;
			activity.showReplyDialog(comment);
		}
		dialog.dismiss();
	}

}
