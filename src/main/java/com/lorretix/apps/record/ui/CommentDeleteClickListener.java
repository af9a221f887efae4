/*
 * Dialog button listener that passes the comment id and list index captured at creation to the
 * activity's deleteComment, then dismisses the dialog.
 */
package com.lorretix.apps.record.ui;

import android.content.DialogInterface;

class CommentDeleteClickListener implements DialogInterface.OnClickListener {
    final CommentListActivity activity;
    private final String commentId;
    private final int commentIndex;

    CommentDeleteClickListener(CommentListActivity activity, String commentId, int commentIndex ) {
        this.activity = activity;
        this.commentId = commentId;
        this.commentIndex = commentIndex;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        // The delete is requested before the dialog closes, whichever button was pressed.
        activity.deleteComment( commentId, commentIndex );
        dialog.dismiss();
    }
}
