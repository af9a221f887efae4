/*
 * Click handler that opens FansListActivity for the user shown on the info activity, passing that
 * user's otherEncodeId as the user_encode_id extra.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;

class FansListClickListener implements View.OnClickListener {

    final OtherUserRecordInfomationActivity activity;

    FansListClickListener(OtherUserRecordInfomationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent fans = new Intent();
        fans.setClass(activity, FansListActivity.class);
        fans.putExtra("user_encode_id", activity.otherEncodeId);
        activity.startActivity(fans);
    }
}
