/*
 * Dialog button listener for the comment list screen whose only action is to dismiss the dialog it
 * was clicked in.
 */
package com.lorretix.apps.record.ui;

import android.content.DialogInterface;

class CommentListDismissListener implements DialogInterface.OnClickListener {
    final CommentListActivity activity;

    CommentListDismissListener(CommentListActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
