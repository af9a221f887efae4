/*
 * Dialog button handler that dismisses the dialog first and then calls the activity's
 * startLoading, so the dialog is gone before loading begins.
 */
package com.lorretix.apps.record.ui;

import android.content.DialogInterface;

class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    final RecordThemeNextPageActivity activity;

    ConfirmDialogClickListener(RecordThemeNextPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        this.activity.startLoading();
    }
}
