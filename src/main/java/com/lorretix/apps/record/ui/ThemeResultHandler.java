/*
 * Handles the cancelTheme result posted by ThemeFetchThread on the main thread. Code 0 dismisses
 * any progress dialog, broadcasts the themeType action and finishes the activity. Any other code
 * dismisses the dialog and shows the ResultHolder's text as a toast, leaving the activity open.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorretix.apps.comm.data.ResultHolder;

class ThemeResultHandler extends Handler {
    final RecordThemeNextPageActivity activity;

    ThemeResultHandler(RecordThemeNextPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj must be a ResultHolder, and the message what is not checked.
        ResultHolder resultBean = (ResultHolder) msg.obj;
        if (resultBean.code == 0) {
            if (this.activity.progressDialog != null) {
                this.activity.dismissProgress();
            }
            Intent intent = new Intent();
            intent.setAction(this.activity.themeType);
            this.activity.sendBroadcast(intent);
            this.activity.finish();
            return;
        }
        if (this.activity.progressDialog != null) {
            this.activity.dismissProgress();
        }
        Toast.makeText(this.activity, resultBean.text, Toast.LENGTH_SHORT).show();
    }
}
