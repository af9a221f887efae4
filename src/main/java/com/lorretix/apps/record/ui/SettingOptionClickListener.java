/*
 * One listener class serves two confirm dialogs. It dismisses the dialog, then mode 1 logs out and
 * any other mode clears the cache.
 */
package com.lorretix.apps.record.ui;

import android.content.DialogInterface;

class SettingOptionClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;
    private final int mode;

    SettingOptionClickListener(SettingActivity activity2, int mode2) {
        this.activity = activity2;
        this.mode = mode2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (this.mode == 1) {
            this.activity.logout();
        } else {
            this.activity.clearCache();
        }
    }
}
