/*
 * Closes the progress dialog once the push-setting submit returns, and shows a success toast only
 * for code 0. Other codes close the dialog silently.
 */
package com.lorretix.apps.record.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorretix.apps.comm.data.ResultHolder;

class SettingSystemHandler extends Handler {
    final SettingSystemActivity activity;

    SettingSystemHandler(SettingSystemActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void handleMessage(Message msg) {
        this.activity.progressDialog.dismiss();
        if (((ResultHolder) msg.obj).code == 0) {
            Toast.makeText(this.activity, "参数提交成功", Toast.LENGTH_SHORT).show();
        }
    }
}
