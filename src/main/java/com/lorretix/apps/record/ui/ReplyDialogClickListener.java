/*
 * Sends a reply to the given comment from the dialog's text field through
 * CommentListActivity.sendComment, passing the comment's authorLocation and id.
 */
package com.lorretix.apps.record.ui;

import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import com.lorretix.apps.record.model.RecordComment;

class ReplyDialogClickListener implements DialogInterface.OnClickListener {
    final CommentListActivity activity;
    private final TextView inputView;
    private final RecordComment comment;

    ReplyDialogClickListener(CommentListActivity activity, TextView textView, RecordComment recordComment) {
        this.activity = activity;
        this.inputView = textView;
        this.comment = recordComment;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        String replyText = this.inputView.getText().toString();
        // Only the exact empty string is refused, so whitespace is sent. The dialog closes either
        // way, so an empty reply only shows a toast.
        if (replyText.equals("")) {
            Toast.makeText(this.activity, "请输入要回复的内容", Toast.LENGTH_SHORT).show();
        } else {
            this.activity.sendComment(this.comment.authorLocation, replyText, this.comment.id);
        }
        dialog.dismiss();
    }
}
