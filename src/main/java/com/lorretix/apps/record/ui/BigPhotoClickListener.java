/*
 * Handles a tap on the detail photo using only the first photoList entry. The viewer's own photo
 * without a big URL opens the action menu, any entry with a big URL opens PhotoActivity, and
 * otherwise nothing happens.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;

import com.analytics.agent.AnalyticsTracker;

import java.util.Map;

class BigPhotoClickListener implements View.OnClickListener {
    final RecordThemeNextPageActivity activity;

    BigPhotoClickListener(RecordThemeNextPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // extraText and unusedText are the viewer and author ids set by
        // RecordThemeNextPageHandler; when they are equal, the photo is the viewer's own.
        if (this.activity.extraText != null && this.activity.extraText.equals(this.activity.unusedText) && this.activity.photoList != null && (((Map) this.activity.photoList.get(0)).get("detailbig_url") == null || "".equals(((Map) this.activity.photoList.get(0)).get("detailbig_url")))) {
            this.activity.showActionMenu();
            return;
        }
        if (!(this.activity.photoList == null || ((Map) this.activity.photoList.get(0)).get("detailbig_url") == null || "".equals(((Map) this.activity.photoList.get(0)).get("detailbig_url")))) {
            AnalyticsTracker.trackEvent(this.activity, "点击照片查看大图");
            Intent intent = new Intent(this.activity, PhotoActivity.class);
            // The URL is also kept on the activity as originUrl before the launch.
            this.activity.originUrl = (String) ((Map) this.activity.photoList.get(0)).get("detailbig_url");
            intent.putExtra("bigPictureUrl", this.activity.originUrl);
            this.activity.startActivity(intent);
        }
    }
}
