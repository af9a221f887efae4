/*
 * Pull-to-refresh listener that asks the fans list loader to refresh, passing the current time in
 * milliseconds.
 */
package com.lorretix.apps.record.ui;

import com.lorretix.apps.comm.widget.OnRefreshListener;

class FansListRefreshListener implements OnRefreshListener {
    final FansListActivity activity;

    FansListRefreshListener(FansListActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onRefresh() {
        this.activity.fansLoader.refresh(System.currentTimeMillis());
    }
}
