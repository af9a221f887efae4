/*
 * Dialog button handler that only dismisses the dialog, leaving the activity and its data
 * untouched.
 */
package com.lorretix.apps.record.ui;

import android.content.DialogInterface;

class ThemeNextPageDismissDialogListener implements DialogInterface.OnClickListener {
    final RecordThemeNextPageActivity activity;

    ThemeNextPageDismissDialogListener(RecordThemeNextPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
