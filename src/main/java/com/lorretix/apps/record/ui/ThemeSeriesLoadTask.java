/*
 * Loads a theme's series from the photo API and turns each returned item into a string map under
 * themeseries_ keys in the activity's seriesList. It then sends message 108 to the activity's
 * handler.
 */
package com.lorretix.apps.record.ui;

import android.os.Message;

import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.record.model.RecordDraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ThemeSeriesLoadTask implements Runnable {
    final RecordThemeSeriesActivity activity;
    private final String themeId;

    ThemeSeriesLoadTask(RecordThemeSeriesActivity activity2, String id) {
        this.activity = activity2;
        this.themeId = id;
    }

    @Override
    public void run() {
        // Page size "10", start "0" and limit "10" are passed as strings; the login comes from
        // the stored preferences.
        ResultHolder result = PhotoApi.getInstance().getThemeSeriesList(PrefsUtils.getString(this.activity, "login_string"), "10", "0", "10", this.themeId);
        // The holder's data is taken as a list; if it is null or empty, seriesList stays as it was
        // and no new list is created.
        List<RecordDraft> data = (List) result.data;
        if (data != null && data.size() > 0) {
            // A fresh list replaces the old one rather than being appended to, so after a load the
            // list holds only this response's items.
            this.activity.seriesList = new ArrayList();
            for (int i = 0; i < data.size(); i++) {
                Map<String, String> item = new HashMap<>();
                item.put("themeseries_id", ((RecordDraft) data.get(i)).title);
                item.put("themeseries_title", ((RecordDraft) data.get(i)).tags);
                item.put("themeseries_topic_id", ((RecordDraft) data.get(i)).summary);
                item.put("themeseries_photo_title", ((RecordDraft) data.get(i)).imageUrl);
                item.put("themeseries_photo_id", ((RecordDraft) data.get(i)).location);
                item.put("themeseries_photo_smallurl", ((RecordDraft) data.get(i)).remark);
                item.put("themeseries_photo_middleurl", ((RecordDraft) data.get(i)).category);
                item.put("themeseries_photo_bigurl", ((RecordDraft) data.get(i)).source);
                this.activity.seriesList.add(item);
            }
        }
        // Message 108 is sent whether or not any items arrived, so the handler runs after every
        // load that returns.
        Message localMessage = new Message();
        localMessage.what = 108;
        this.activity.handler.sendMessage(localMessage);
    }
}
