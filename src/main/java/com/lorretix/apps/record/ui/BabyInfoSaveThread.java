/*
 * Sends a baby profile (name, title, content and a Gender) to RecordApi.setBabyInfo on a worker
 * thread, using the activity's loginString, and posts the outcome to the activity's handler as
 * message 1. A missing network becomes a ResultHolder with code -1, and any exception becomes one
 * with code -2, so the handler gets a holder in every case rather than a thrown failure.
 */
package com.lorretix.apps.record.ui;

import android.os.Message;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.RecordApi;
import com.lorretix.apps.record.model.Gender;

class BabyInfoSaveThread extends Thread {
    private final String name;

    private final String title;

    private final String content;

    private final Gender info;


    BabyInfoSaveThread(BabyInfoActivity activity, String name, String title, String content, Gender info) {
        this.activity = activity;
        this.name = name;
        this.title = title;
        this.content = content;
        this.info = info;
    }

    @Override
    public void run() {
        Message msg = new Message();
        ResultHolder holder = null;

        try {
            if (DateNetworkUtils.isNetworkAvailable(this.activity)) {
                holder = RecordApi.getInstance().setBabyInfo(this.name, this.title, this.content, this.info, this.activity.loginString);
            } else {
                holder = new ResultHolder();
                holder.text = "无法连接网络";
                holder.code = -1;
            }
        } catch (Exception e) {
            holder = new ResultHolder();
            holder.text = "系统错误";
            holder.code = -2;
            // For code -2 the stack trace text goes in label, which the handlers in this package
            // pass to ErrorUtils.showMessage.
            holder.label = ErrorUtils.stackTraceToString(e);
        }
        // Views cannot be touched from this worker thread, so the result travels to the handler's
        // thread as the Message obj.
        msg.obj = holder;
        msg.what = 1;
        this.activity.handler.sendMessage(msg);
    }


    final BabyInfoActivity activity;
}
