/*
 * Runs a keyword list query for a given page off the UI thread and delivers the ResultHolder to
 * the activity's handler with the caller's what value.
 */
package com.lorretix.apps.record.ui;

import android.os.Message;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.RecordApi;

class FindFollowSearchThread extends Thread {
    final FindFollowGridActivity activity;
    private final int messageWhat;
    private final int page;
    private final String searchKeyword;

    FindFollowSearchThread(FindFollowGridActivity activity2, String keyword, int page2, int messageWhat2) {
        this.activity = activity2;
        this.searchKeyword = keyword;
        this.page = page2;
        this.messageWhat = messageWhat2;
    }

    @Override
    public void run() {
        ResultHolder result;
        Message msg = new Message();
        try {
            if (DateNetworkUtils.isNetworkAvailable(this.activity)) {
                // The login string is read from the activity when the thread runs, not when it is
                // built.
                result = RecordApi.getInstance().getLoveLookList(this.activity.loginString, this.searchKeyword, this.page);
            } else {
                result = new ResultHolder();
                result.text = "无法连接网络";
                result.code = -1;
            }
        } catch (Exception e) {
            // Failures still reach the handler: code -1 without network, or code -2 with the stack
            // trace in label on any exception.
            result = new ResultHolder();
            result.text = "系统错误";
            result.code = -2;
            result.label = ErrorUtils.stackTraceToString(e);
        }
        msg.obj = result;
        msg.what = this.messageWhat;
        this.activity.handler.sendMessage(msg);
    }
}
