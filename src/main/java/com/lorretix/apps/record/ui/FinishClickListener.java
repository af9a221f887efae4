/*
 * Click handler that closes the info activity by calling finish on it.
 */
package com.lorretix.apps.record.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final OtherUserRecordInfomationActivity activity;

    FinishClickListener(OtherUserRecordInfomationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
