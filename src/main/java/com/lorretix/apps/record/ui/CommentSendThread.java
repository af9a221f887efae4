/*
 * Posts a comment off the UI thread and hands the outcome to the given Handler as a what-1 message
 * whose obj is a ResultHolder.
 */
package com.lorretix.apps.record.ui;

import android.os.Handler;
import android.os.Message;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.PhotoApi;

class CommentSendThread extends Thread {
    final CommentListActivity activity;
    private final String content;
    private final Handler handler;
    private final String secondaryId;
    private final String extraText;

    CommentSendThread(CommentListActivity activity2, String extra, String content2, String secondaryId2, Handler handler2) {
        this.activity = activity2;
        this.content = content2;
        this.extraText = extra;
        this.secondaryId = secondaryId2;
        this.handler = handler2;
    }

    @Override
    public void run() {
        ResultHolder result;
        Message msg = new Message();
        try {
            // With no network the API is not called, and a holder with code -1 and the no-network
            // text is sent instead.
            if (DateNetworkUtils.isNetworkAvailable(this.activity)) {
                result = PhotoApi.getInstance().postComment(this.activity.loginString, this.extraText, this.content, this.secondaryId);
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
        msg.what = 1;
        // The message is sent on every path, and the handler processes it on the looper it was
        // created on.
        this.handler.sendMessage(msg);
    }
}
