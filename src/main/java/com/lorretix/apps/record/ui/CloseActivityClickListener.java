/*
 * Closes RecordThemeSeriesActivity when the attached view is tapped, with no result set and no
 * other work.
 */
package com.lorretix.apps.record.ui;

import android.view.View;

class CloseActivityClickListener implements View.OnClickListener {
    final RecordThemeSeriesActivity activity;

    CloseActivityClickListener(RecordThemeSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
