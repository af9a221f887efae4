/*
 * Handles a what-1 result message on the UI thread. It closes the progress dialog if one is
 * showing, then reloads the comment list on code 0 or shows the error label and text otherwise.
 */
package com.lorretix.apps.record.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;

class CommentRefreshHandler extends Handler {
    final CommentListActivity activity;

    CommentRefreshHandler(CommentListActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            if (this.activity.progressDialog != null) {
                this.activity.progressDialog.dismiss();
            }
            ResultHolder holder = (ResultHolder) msg.obj;
            // Unlike the comment-post handler, success here touches no input field; it only
            // reloads the list.
            switch (holder.code) {
                case 0:
                    this.activity.commentLoader.reload();
                    return;
                default:
                    ErrorUtils.showMessage(holder.label, this.activity);
                    Toast.makeText(this.activity, holder.text, Toast.LENGTH_SHORT).show();
                    return;
            }
        }
    }
}
