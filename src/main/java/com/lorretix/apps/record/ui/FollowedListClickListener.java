/*
 * Click handler that opens FollowedListActivity for the user shown on the info activity, passing
 * that user's otherEncodeId as the user_encode_id extra.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;

class FollowedListClickListener implements View.OnClickListener {

    final OtherUserRecordInfomationActivity activity;

    FollowedListClickListener(OtherUserRecordInfomationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent followed = new Intent();
        followed.setClass(activity, FollowedListActivity.class);
        followed.putExtra("user_encode_id", activity.otherEncodeId);
        activity.startActivity(followed);
    }
}
