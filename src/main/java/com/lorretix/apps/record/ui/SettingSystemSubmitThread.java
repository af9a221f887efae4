/*
 * Submits the activity's three alert switches off the UI thread and posts the ResultHolder to its
 * handler as a what-1 message.
 */
package com.lorretix.apps.record.ui;

import android.os.Message;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.PhotoApi;

class SettingSystemSubmitThread extends Thread {
    final SettingSystemActivity activity;

    SettingSystemSubmitThread(SettingSystemActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void run() {
        ResultHolder result;
        Message msg = new Message();
        try {
            if (DateNetworkUtils.isNetworkAvailable(this.activity)) {
                // Each boolean is sent as "1" for true and "0" for false; for example, recordAlert
                // true, commentAlert false and followAlert true give "1", "0", "1". setPushSetting
                // is called statically, not through getInstance.
                result = PhotoApi.setPushSetting(this.activity.loginString, this.activity.recordAlert ? "1" : "0", this.activity.commentAlert ? "1" : "0", this.activity.followAlert ? "1" : "0");
            } else {
                // Failures give code -1 or -2, which the handler treats like any other non-zero
                // code.
                result = new ResultHolder();
                result.text = "无法连接网络";
                result.code = -1;
            }
        } catch (Exception e) {
            result = new ResultHolder();
            result.text = "系统错误";
            result.code = -2;
            result.label = ErrorUtils.stackTraceToString(e);
        }
        msg.obj = result;
        msg.what = 1;
        this.activity.handler.sendMessage(msg);
    }
}
