/*
 * Background task that fetches the viewed user's profile with RecordApi.getUserInfo, stores the
 * RecordData in activity.recordManager and posts it to the handler as message 180 for display.
 */
package com.lorretix.apps.record.ui;

import android.os.Message;

import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.RecordApi;
import com.lorretix.apps.record.model.RecordData;

class RecordInfoLoadRunnable implements Runnable {

    final OtherUserRecordInfomationActivity activity;

    RecordInfoLoadRunnable(OtherUserRecordInfomationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ResultHolder result = RecordApi.getInstance().getUserInfo(activity.otherEncodeId, PrefsUtils.getString(activity, "login_string"));
        // A null result sends nothing. A result whose data is null is still sent, and message 180
        // then skips the field updates but hides view 0x7f0500b4.
        if (result != null) {
            activity.recordManager = (RecordData) result.data;
            Message msg = new Message();
            msg.what = 180;
            msg.obj = activity.recordManager;
            activity.handler.sendMessage(msg);
        }
    }
}
