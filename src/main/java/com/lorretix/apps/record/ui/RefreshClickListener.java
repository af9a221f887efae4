/*
 * Click handler that starts a new thread running RecordRefreshRunnable on every click, so repeated
 * clicks start separate concurrent requests.
 */
package com.lorretix.apps.record.ui;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final OtherUserRecordInfomationActivity activity;

    RefreshClickListener(OtherUserRecordInfomationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RecordRefreshRunnable run = new RecordRefreshRunnable(this);
        Thread refresh = new Thread(run);
        refresh.start();
    }
}
