/*
 * Reacts to tab switches by matching the tab tag, case-insensitively, against four string
 * resources and calling updateTabStyles with index 0 to 3. A tag that matches none of them changes
 * nothing.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {

    final OtherUserRecordInfomationActivity activity;

    TabChangeListener(OtherUserRecordInfomationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String s) {
        if (s.equalsIgnoreCase(activity.getResources().getString(0x7f09006d))) {
            // Only the first tab also broadcasts show.notise.in.tab2; the first three tabs call
            // showContent, and the fourth only restyles.
            activity.showContent();
            Intent intent1 = new Intent();
            intent1.setAction("show.notise.in.tab2");
            activity.sendBroadcast(intent1);
            activity.updateTabStyles(0, true);
        } else if (s.equalsIgnoreCase(activity.getResources().getString(0x7f09006e))) {
            activity.showContent();
            activity.updateTabStyles(1, true);
        } else if (s.equalsIgnoreCase(activity.getResources().getString(0x7f090070))) {
            activity.showContent();
            activity.updateTabStyles(2, true);
        } else if (s.equalsIgnoreCase(activity.getResources().getString(0x7f09006f))) {
            activity.updateTabStyles(3, true);
        }
    }
}
