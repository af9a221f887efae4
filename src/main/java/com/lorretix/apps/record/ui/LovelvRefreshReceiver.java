/*
 * Reloads the liked list when its broadcast arrives. With "refresh" true, it reloads only when
 * "index" is 2, showing a loading dialog first. With "refresh" false or missing, it shows the
 * message text and reloads for any index. LovelvMessageHandler closes the dialog on the next
 * message it handles.
 */
package com.lorretix.apps.record.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorretix.apps.record.R;

public class LovelvRefreshReceiver extends BroadcastReceiver {
    final RecordLovelvActivity activity;

    public LovelvRefreshReceiver(RecordLovelvActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean refresh = intent.getBooleanExtra("refresh", false);
        int rvType = intent.getIntExtra("index", 0);
        if (refresh) {
            if (2 == rvType) {
                activity.showProgress(null, activity.getResources().getString(R.string.proccess_label_loading), null, null, true, null, null);
                activity.refreshItems();
            }
        } else {
            activity.findViewById(R.id.lovelv_msg_text).setVisibility(View.VISIBLE);
            activity.refreshItems();
        }
    }
}
