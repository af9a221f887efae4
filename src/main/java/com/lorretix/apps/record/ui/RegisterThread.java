/*
 * Sends a username and password registration request off the UI thread and posts the ResultHolder
 * to the activity's handler as a what-1 message.
 */
package com.lorretix.apps.record.ui;

import android.os.Message;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.RecordApi;

class RegisterThread extends Thread {
    final RegisterActivity activity;
    private final String password;
    private final String userName;

    RegisterThread(RegisterActivity activity2, String username, String password2) {
        this.activity = activity2;
        this.userName = username;
        this.password = password2;
    }

    @Override
    public void run() {
        ResultHolder result;
        Message msg = new Message();
        try {
            // No network skips the call and reports code -1; an exception reports code -2 with its
            // stack trace as label.
            if (DateNetworkUtils.isNetworkAvailable(this.activity)) {
                result = RecordApi.getInstance().register(this.userName, this.password);
            } else {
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
        // What 1 selects the branch that also dismisses the progress dialog in the result handler.
        msg.what = 1;
        this.activity.handler.sendMessage(msg);
    }
}
