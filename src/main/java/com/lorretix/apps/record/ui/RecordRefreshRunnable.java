/*
 * Worker started by RefreshClickListener that sends the follow action for the viewed user. It
 * posts 197 so the handler shows view 0x7f0500b4, calls attentionUser with the activity's
 * pendingText, then posts the returned code as arg1 of message 199.
 */
package com.lorretix.apps.record.ui;

import android.os.Looper;
import android.os.Message;

import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.record.api.RecordApi;

class RecordRefreshRunnable implements Runnable {

    final RefreshClickListener listener;

    RecordRefreshRunnable(RefreshClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Looper.prepare();
        Message msg = new Message();
        msg.what = 197;
        listener.activity.handler.sendMessage(msg);
        // pendingText is read when this line runs, so it holds the "1" or "2" last set by message
        // 180.
        int result = RecordApi.getInstance().attentionUser(PrefsUtils.getString(listener.activity, "login_string"), listener.activity.otherEncodeId, listener.activity.pendingText).code;
        Message msg2 = new Message();
        msg2.what = 199;
        msg2.arg1 = result;
        listener.activity.handler.sendMessage(msg2);
        // Quitting before loop makes loop return at once, so the thread can end.
        Looper.myLooper().quit();
        Looper.loop();
    }
}
