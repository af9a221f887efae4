/*
 * Receives height broadcasts, such as the ones OtherUserRecordListHandler sends, and stores each
 * tab's content height on the info activity, where RecordScrollTouchListener compares it with the
 * scroll offset. An unknown or missing getkey changes only isActive.
 */
package com.lorretix.apps.record.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScrollHeightReceiver extends BroadcastReceiver {

    final OtherUserRecordInfomationActivity activity;

    public ScrollHeightReceiver(OtherUserRecordInfomationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent != null) {
            // isOver is read on every intent and defaults to false, so any broadcast without it
            // clears isActive and allows scroll broadcasts again.
            activity.isActive = intent.getBooleanExtra("isOver", false);
            if(intent.getStringExtra("getkey") != null) {
                if(intent.getStringExtra("getkey").equals("record")) {
                    // For the record tab it also scrolls back to lastScrollY unless
                    // skipScrollRestore is set, so the position is kept after the grid is resized.
                    activity.recordHeight = intent.getIntExtra("getheight", 0);
                    if(!activity.skipScrollRestore)
                        activity.scrollView.scrollTo(0, activity.lastScrollY);
                } else
                if(intent.getStringExtra("getkey").equals("first"))
                    activity.firstHeight = intent.getIntExtra("getheight", 0);
                else
                if(intent.getStringExtra("getkey").equals("theme")){
                    // getsize defaults to 0, which keeps tabs 3 and 4 under the 20-item threshold
                    // in RecordScrollTouchListener.
                    activity.themeHeight = intent.getIntExtra("getheight", 0);
                    activity.themeSize = intent.getIntExtra("getsize", 0);
                }else
                if(intent.getStringExtra("getkey").equals("love")) {
                    activity.loveHeight = intent.getIntExtra("getheight", 0);
                    activity.loveSize = intent.getIntExtra("getsize", 0);
                }
            }
        }
    }
}
