/*
 * Calls RecordApi.loveTheme with the activity's loginString and the given query off the UI thread,
 * then sends the ResultHolder as message 1 to the Handler passed in. A missing network yields code
 * -1. Any exception yields code -2 with the stack trace in label, so the receiver gets exactly one
 * message per run.
 */
package com.lorretix.apps.record.ui;

import android.os.Handler;
import android.os.Message;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.RecordApi;

class InterestingFetchThread extends Thread {
    private final String query;
    private final Handler replyHandler;

    InterestingFetchThread(FindInterestingActivity activity, String query, Handler handler) {
        this.activity = activity;
        this.query = query;
        this.replyHandler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        ResultHolder holder = null;
        try {
            if (DateNetworkUtils.isNetworkAvailable(this.activity)) {
                holder = RecordApi.getInstance().loveTheme(this.activity.loginString, this.query);
            } else {
                holder = new ResultHolder();
                holder.text = "无法连接网络";
                holder.code = -1;
            }
        } catch (Exception e) {
            holder = new ResultHolder();
            holder.text = "系统错误";
            holder.code = -2;
            holder.label = ErrorUtils.stackTraceToString(e);
        }
        msg.obj = holder;
        msg.what = 1;
        // The reply goes to the handler supplied by the caller rather than to a handler held by
        // the activity.
        this.replyHandler.sendMessage(msg);
    }


    final FindInterestingActivity activity;
}
