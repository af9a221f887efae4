/*
 * Receives the result of posting a comment on the UI thread. On success it clears the input and
 * reloads the comment list; otherwise it reports the error.
 */
package com.lorretix.apps.record.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;

class CommentListHandler extends Handler {
    final CommentListActivity activity;

    CommentListHandler(CommentListActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what 1, the value the sending thread sets, is handled; any other message is
        // ignored.
        if (msg.what == 1) {
            if (this.activity.progressDialog != null) {
                this.activity.progressDialog.dismiss();
            }
            ResultHolder holder = (ResultHolder) msg.obj;
            // Code 0 is success. The -1 and -2 codes built by the sending thread, and any other
            // server code, take the default branch.
            switch (holder.code) {
                case 0:
                    this.activity.commentEdit.setText("");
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
