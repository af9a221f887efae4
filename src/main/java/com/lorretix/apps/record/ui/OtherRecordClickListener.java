/*
 * Opens the tapped grid record in a fresh RecordThemeNextPageActivity and finishes the current
 * one, so the detail page is replaced rather than stacked.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.analytics.agent.AnalyticsTracker;

import java.util.Map;

class OtherRecordClickListener implements View.OnClickListener {
    final OtherRecordAdapter adapter;
    private final int position;

    OtherRecordClickListener(OtherRecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.trackEvent(this.adapter.activity, "点击其他妈妈的记录");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // topic_id, photo_id and theme_title come from the themeList keys that ThemeDataLoadTask
        // filled from the record's photoTopicId, photoId and photoTopic.
        bundle.putString("topic_id", (String) ((Map) this.adapter.activity.themeList.get(this.position)).get("otherphoto_topic_id"));
        bundle.putString("photo_id", (String) ((Map) this.adapter.activity.themeList.get(this.position)).get("otherphoto_id"));
        bundle.putString("theme_title", (String) ((Map) this.adapter.activity.themeList.get(this.position)).get("othertitle"));
        // isMine is true when the record's author id equals the viewer id held in extraText; the
        // author id must be non-null for this call.
        if (((String) ((Map) this.adapter.activity.themeList.get(this.position)).get("otheruser_id")).equals(this.adapter.activity.extraText)) {
            bundle.putBoolean("isMine", true);
        } else {
            bundle.putBoolean("isMine", false);
        }
        intent.putExtras(bundle);
        intent.setClass(this.adapter.activity.getApplicationContext(), RecordThemeNextPageActivity.class);
        this.adapter.activity.startActivity(intent);
        this.adapter.activity.finish();
    }
}
