/*
 * Opens the next-page screen for one series entry with request code 1111. It passes the entry's
 * topic id, photo id and title from seriesList, plus isMine set to true.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ThemeSeriesItemClickListener implements View.OnClickListener {
    final ThemeSeriesAdapter adapter;
    private final int position;

    ThemeSeriesItemClickListener(ThemeSeriesAdapter adapter2, int position2) {
        this.adapter = adapter2;
        this.position = position2;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The position is fixed when getView creates the listener, so it indexes the list at that
        // position; missing keys are put as null.
        bundle.putString("topic_id", this.adapter.activity.seriesList.get(this.position).get("themeseries_topic_id"));
        bundle.putString("photo_id", this.adapter.activity.seriesList.get(this.position).get("themeseries_photo_id"));
        bundle.putString("theme_title", this.adapter.activity.seriesList.get(this.position).get("themeseries_photo_title"));
        bundle.putBoolean("isMine", true);
        intent.putExtras(bundle);
        intent.setClass(this.adapter.activity, RecordThemeNextPageActivity.class);
        this.adapter.activity.startActivityForResult(intent, 1111);
    }
}
