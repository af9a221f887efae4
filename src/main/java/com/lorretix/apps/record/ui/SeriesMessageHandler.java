/*
 * Finishes the series screen load on the main thread: on message 108 it sets a ThemeSeriesAdapter
 * on the grid when seriesList exists, and otherwise shows a toast.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorretix.apps.record.R;

class SeriesMessageHandler extends Handler {
    final RecordThemeSeriesActivity activity;

    SeriesMessageHandler(RecordThemeSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 108:
                if (this.activity.seriesList != null) {
                    this.activity.gridView.setAdapter(new ThemeSeriesAdapter(this.activity, this.activity));
                } else {
                    Toast.makeText(this.activity, "系列没数据!", Toast.LENGTH_SHORT).show();
                }
                // The loading view is hidden in both cases, and any other message what is ignored.
                this.activity.findViewById(R.id.loading).setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }
}
