/*
 * On any broadcast it receives, sets activity.refreshing, shows the loading view and calls
 * fetchItems. refreshing is the flag that makes LovelvMoreLoadTask append the next page instead of
 * reloading the first.
 */
package com.lorretix.apps.record.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorretix.apps.record.R;

public class LovelvUploadDoneReceiver extends BroadcastReceiver {
    final RecordLovelvActivity activity;

    public LovelvUploadDoneReceiver(RecordLovelvActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        activity.refreshing = true;
        activity.findViewById(R.id.lovelv_loading).setVisibility(View.VISIBLE);
        activity.fetchItems();
    }
}
