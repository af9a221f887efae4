/*
 * Runs after the cache clear finishes. It dismisses the progress dialog if present and shows a
 * completion toast for any message, without checking what.
 */
package com.lorretix.apps.record.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SettingClearHandler extends Handler {
    final SettingActivity activity;

    SettingClearHandler(SettingActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void handleMessage(Message msg) {
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
        Toast.makeText(this.activity, "清理完成", Toast.LENGTH_SHORT).show();
    }
}
