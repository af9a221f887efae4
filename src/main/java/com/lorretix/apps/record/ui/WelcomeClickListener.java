/*
 * Handles the welcome screen's start button. It opens the init screen, stores isFirstInit as false
 * in preferences and finishes the welcome activity.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;

import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.record.R;

class WelcomeClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    WelcomeClickListener(WelcomeActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.startButton:
                Intent intent = new Intent(this.activity, InitActivity.class);
                this.activity.startActivity(intent);
                PrefsUtils.putBoolean(this.activity, "isFirstInit", false);
                this.activity.finish();
                return;
            default:
                return;
        }
    }
}
