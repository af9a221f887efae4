/*
 * Runs on its own thread: it reads the saved login string, calls RecordApi.cancelTheme for the
 * activity's topicId and posts the ResultHolder as msg.obj to the given handler, which
 * ThemeResultHandler unpacks.
 */
package com.lorretix.apps.record.ui;

import android.os.Handler;
import android.os.Message;

import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.RecordApi;

class ThemeFetchThread extends Thread {
    final RecordThemeNextPageActivity activity;
    private final Handler resultHandler;

    ThemeFetchThread(RecordThemeNextPageActivity activity, Handler resultHandler) {
        this.activity = activity;
        this.resultHandler = resultHandler;
    }

    @Override
    public void run() {
        String loginString = PrefsUtils.getString(this.activity, "login_string");
        ResultHolder resultBean = RecordApi.getInstance().cancelTheme(loginString, this.activity.topicId);
        // The message what stays 0; ThemeResultHandler ignores what and reads only obj.
        Message msg = new Message();
        msg.obj = resultBean;
        this.resultHandler.sendMessage(msg);
    }
}
