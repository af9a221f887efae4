/*
 * Handles a tap on the author avatar. On the viewer's own photo it finishes the activity;
 * otherwise it logs an analytics event and opens OtherUserRecordInfomationActivity for the author
 * id in unusedText.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;

import com.analytics.agent.AnalyticsTracker;

class ThemeNextPageAvatarClickListener implements View.OnClickListener {
    final RecordThemeNextPageActivity activity;

    ThemeNextPageAvatarClickListener(RecordThemeNextPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // RecordThemeNextPageHandler assigns extraText only when an author id is present, and this
        // call needs it non-null.
        if (this.activity.extraText.equals(this.activity.unusedText)) {
            this.activity.finish();
            return;
        }
        AnalyticsTracker.trackEvent(this.activity, "点击用户头像");
        Intent intent = new Intent(this.activity, OtherUserRecordInfomationActivity.class);
        intent.putExtra("user_encode_id", this.activity.unusedText);
        this.activity.startActivity(intent);
    }
}
