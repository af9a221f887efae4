/*
 * Shows a series as a four-column grid whose entries are loaded on a worker thread, with results
 * arriving through SeriesMessageHandler. The series id comes from the launching intent's series_id
 * extra. The load runs once in onCreate and again whenever a screen started from here returns,
 * whatever its result. Tapping the header title closes the screen.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.comm.data.DrawableLoader;
import com.lorretix.apps.record.R;

public class RecordThemeSeriesActivity extends Activity {

    GridView gridView;
    private TextView headerView;
    /**
     * Each entry is a map of string fields, one map per item in the series.
     */
    List<Map<String, String>> seriesList;
    private String seriesId;
    Handler handler = new SeriesMessageHandler(this);

    DrawableLoader dataLoader;

    // Loading runs on a worker thread; the loaded list is delivered through the handler.
    private List loadSeries(String seriesId) {
        new Thread(new ThemeSeriesLoadTask(this, seriesId)).start();
        return seriesList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on every return, whatever the request or result code, so changes made on the
        // other screen show up in the grid.
        seriesList = loadSeries(seriesId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_series);
        findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
        headerView = (TextView) findViewById(R.id.series_header_title);
        gridView = (GridView) findViewById(R.id.series_grid);
        gridView.setNumColumns(4);
        TextView textView = (TextView) findViewById(R.id.series_next_other);
        dataLoader = new DrawableLoader();
        // The id is read before the first load because loadSeries passes it to the load task.
        seriesId = getIntent().getStringExtra("series_id");
        seriesList = loadSeries(seriesId);
        headerView.setOnClickListener(new CloseActivityClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with pageStart in onResume, so the analytics tracker times each visible period.
        AnalyticsTracker.pageEnd(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.pageStart(this);
    }
}
