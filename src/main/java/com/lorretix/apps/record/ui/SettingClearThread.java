/*
 * Deletes the cache directory recursively off the UI thread, then sends an empty what-1 message so
 * the handler can report completion.
 */
package com.lorretix.apps.record.ui;

import com.lorretix.apps.comm.config.AppPaths;

class SettingClearThread extends Thread {
    final SettingActivity activity;

    SettingClearThread(SettingActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void run() {
        this.activity.deleteRecursively(AppPaths.cacheDir);
        this.activity.handler.sendEmptyMessage(1);
    }
}
