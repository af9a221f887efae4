/*
 * On every broadcast it hides the tab content frame and the content layout and removes all padding
 * from the tab content view; the intent's contents are never read.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TabHideReceiver extends BroadcastReceiver {

    final OtherUserRecordInfomationActivity activity;

    public TabHideReceiver(OtherUserRecordInfomationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.tabContentFrame.setVisibility(View.GONE);
        activity.contentLayout.setVisibility(View.GONE);
        activity.tabHost.getTabContentView().setPadding(0, 0, 0, 0);
    }
}
