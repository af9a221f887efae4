/*
 * Thread form of RecordInfoLoadRunnable: it makes the same getUserInfo request and posts the same
 * message 180, but only when both the result and its data are non-null.
 */
package com.lorretix.apps.record.ui;

import android.os.Looper;
import android.os.Message;

import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.RecordApi;
import com.lorretix.apps.record.model.RecordData;

class RecordInfoLoader extends Thread {

    final OtherUserRecordInfomationActivity activity;

    RecordInfoLoader(OtherUserRecordInfomationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Looper.prepare gives this thread a Looper. Because quit is called before loop, loop
        // returns at once and the thread ends; a null result ends it without entering loop.
        Looper.prepare();
        ResultHolder result = RecordApi.getInstance().getUserInfo(activity.otherEncodeId, PrefsUtils.getString(activity, "login_string"));
        if (result != null && result.data != null) {
            activity.recordManager = (RecordData) result.data;
            Message msg = new Message();
            msg.what = 180;
            msg.obj = activity.recordManager;
            activity.handler.sendMessage(msg);
            Looper.myLooper().quit();
            Looper.loop();
        }
    }
}
