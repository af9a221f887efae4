/*
 * On a tap, sends a broadcast whose action is the activity's themeType and then finishes the
 * activity, the same pair of steps ThemeResultHandler runs on success.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;

class CloseBroadcastClickListener implements View.OnClickListener {
    final RecordThemeNextPageActivity activity;

    CloseBroadcastClickListener(RecordThemeNextPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction(this.activity.themeType);
        this.activity.sendBroadcast(intent);
        this.activity.finish();
    }
}
