/*
 * Forwards a tap on its view to the activity's confirmDelete, leaving all further handling to that
 * method.
 */
package com.lorretix.apps.record.ui;

import android.view.View;

class DetailRefreshClickListener implements View.OnClickListener {
    final RecordThemeNextPageActivity activity;

    DetailRefreshClickListener(RecordThemeNextPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.confirmDelete();
    }
}
