/*
 * Fetches one page of a like list through PhotoApi.getGuessLoveList on a worker thread and posts
 * the ResultHolder to the activity's mainHandler. The what value is passed to the API and also
 * reused as msg.what, which lets LikeListHandler route the page to the hot list (2) or the comment
 * list (1). A missing network yields code -1; an exception yields code -2 with the stack trace in
 * label.
 */
package com.lorretix.apps.record.ui;

import android.os.Message;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.PhotoApi;

class LikeListLoadThread extends Thread {
    private final int what;

    private final int page;

    private final int size;

    LikeListLoadThread(FindLikeActivity activity, int what, int page, int size) {
        this.activity = activity;
        this.what = what;
        this.page = page;
        this.size = size;
    }

    @Override
    public void run() {
        Message msg = new Message();
        ResultHolder holder = null;
        try {
            if (DateNetworkUtils.isNetworkAvailable(this.activity)) {
                // page and size are forwarded unchanged together with the activity's loginString.
                holder = PhotoApi.getInstance().getGuessLoveList(this.activity.loginString, this.what, this.page,
                        this.size);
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
        msg.what = this.what;
        this.activity.mainHandler.sendMessage(msg);
    }


    final FindLikeActivity activity;
}
