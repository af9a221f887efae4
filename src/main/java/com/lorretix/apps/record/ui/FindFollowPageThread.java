/*
 * Fetches one page of record details off the UI thread. It posts the ResultHolder to the
 * activity's handler under the what value given at construction, which selects how the handler
 * applies it.
 */
package com.lorretix.apps.record.ui;

import android.os.Message;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.RecordApi;

class FindFollowPageThread extends Thread {
    final FindFollowGridActivity activity;
    private final int messageWhat;
    private final int page;
    private final int pageSize;

    FindFollowPageThread(FindFollowGridActivity activity2, int page2, int pageSize2, int messageWhat2) {
        this.activity = activity2;
        this.page = page2;
        this.pageSize = pageSize2;
        this.messageWhat = messageWhat2;
    }

    @Override
    public void run() {
        ResultHolder result;
        Message msg = new Message();
        try {
            if (DateNetworkUtils.isNetworkAvailable(this.activity)) {
                // The second argument is fixed at -1; page and pageSize come from the constructor.
                result = RecordApi.getInstance().getRecordDetails(this.activity.loginString, -1, this.page, this.pageSize);
            } else {
                // No network gives code -1, and an exception gives code -2 with the stack trace as
                // label; these are the fields the handler's error branch reads.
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
        msg.what = this.messageWhat;
        this.activity.handler.sendMessage(msg);
    }
}
