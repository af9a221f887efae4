/*
 * Each time a finger lifts from the info screen's scroll view, this listener records the scroll
 * position. If the selected tab's content height minus the scroll offset is 600 pixels or less, it
 * broadcasts that tab's action. Every branch requires sFirstLaunch to be true and isActive to be
 * false. The heights and item counts come from ScrollHeightReceiver.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class RecordScrollTouchListener implements View.OnTouchListener {

    final OtherUserRecordInfomationActivity activity;

    RecordScrollTouchListener(OtherUserRecordInfomationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Action 1 is MotionEvent.ACTION_UP; ScrollHeightReceiver restores lastScrollY after the
        // next record-height broadcast.
        if (event.getAction() == 1) {
            activity.lastScrollY = activity.scrollView.getScrollY();
            // Worked case: recordHeight 2000 and scrollY 1500 give 499 <= 600, so the tab-one
            // broadcast goes out and sFirstLaunch is cleared, which blocks further sends until
            // OtherUserRecordListHandler sets it again.
            if (activity.selectedTab == 1 && OtherUserRecordListActivity.sFirstLaunch && !activity.isActive &&
                    (activity.recordHeight - activity.scrollView.getScrollY()) - 1 <= 600) {
                Intent intent5 = new Intent();
                intent5.setAction("other.gone_title_tab_one");
                activity.sendBroadcast(intent5);
                OtherUserRecordListActivity.sFirstLaunch = false;
            } else if (activity.selectedTab == 2 && OtherUserRecordListActivity.sFirstLaunch && !activity.isActive &&
                    (activity.firstHeight - activity.scrollView.getScrollY()) - 1 <= 600) {
                // Tab 2 leaves sFirstLaunch set, so it can broadcast on every qualifying lift.
                Intent intent6 = new Intent();
                intent6.setAction("other.gone_title_tab_two");
                activity.sendBroadcast(intent6);
            } else if (activity.selectedTab == 3 && OtherUserRecordListActivity.sFirstLaunch && !activity.isActive &&
                    (activity.loveHeight - activity.scrollView.getScrollY()) - 1 <= 600 && activity.loveSize >= 20) {
                // Tabs 3 and 4 also need at least 20 items reported through getsize; tab 3 sends
                // the "four" action and tab 4 sends the "three" action.
                Intent intent7 = new Intent();
                intent7.setAction("other.gone_title_tab_four");
                activity.sendBroadcast(intent7);
            } else if (activity.selectedTab == 4 && OtherUserRecordListActivity.sFirstLaunch && !activity.isActive &&
                    (activity.themeHeight - activity.scrollView.getScrollY()) - 1 <= 600 && activity.themeSize >= 20) {
                Intent intent8 = new Intent();
                intent8.setAction("other.gone_title_tab_three");
                activity.sendBroadcast(intent8);
            }
        }
        // Returning false leaves the event to the scroll view, so normal scrolling still happens.
        return false;
    }
}
