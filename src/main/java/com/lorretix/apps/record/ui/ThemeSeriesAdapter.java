/*
 * Adapts the activity's seriesList of string maps to rows, each showing a title and a thumbnail.
 * Each row gets a click listener bound to its position. Its thumbnail starts as the default image
 * and is replaced either at once by a drawable the loader returns immediately or later through
 * ThemeSeriesImageCallback.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.comm.data.HashUtil;
import com.lorretix.apps.record.R;

class ThemeSeriesAdapter extends BaseAdapter {
    final RecordThemeSeriesActivity activity;
    private Activity context;

    public ThemeSeriesAdapter(RecordThemeSeriesActivity activity2, Activity c) {
        this.activity = activity2;
        this.context = c;
    }

    @Override
    public int getCount() {
        // Reads seriesList on each call, so the count follows whatever list the activity currently
        // holds.
        return this.activity.seriesList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.seriesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when the list changes.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no view is offered for reuse; otherwise the given view
        // is filled again.
        if (convertView == null) {
            convertView = this.activity.getLayoutInflater().inflate((int) R.layout.theme_leveldetail_seriecolom, (ViewGroup) null);
        }
        ((ImageView) convertView.findViewById(R.id.detail_img)).setOnClickListener(new ThemeSeriesItemClickListener(this, position));
        if (this.activity.seriesList != null && this.activity.seriesList.size() > 0) {
            ImageView SeriesImg = (ImageView) convertView.findViewById(R.id.detail_img);
            TextView SeriesText = (TextView) convertView.findViewById(R.id.detail_text);
            // A missing title leaves the text view as it was.
            if (this.activity.seriesList.get(position).get("themeseries_photo_title") != null) {
                SeriesText.setText((CharSequence) this.activity.seriesList.get(position).get("themeseries_photo_title"));
            }
            if (this.activity.seriesList.get(position).get("themeseries_photo_smallurl") != null) {
                // A non-null return is shown at once; otherwise the callback sets the image when
                // loading finishes, if the view still carries the URL's hash as tag.
                SeriesImg.setImageResource(R.drawable.theme_series_defaultimg);
                SeriesImg.setTag(HashUtil.hash(this.activity.seriesList.get(position).get("themeseries_photo_smallurl")));
                Drawable drawable = this.activity.dataLoader.loadDrawable(this.activity.seriesList.get(position).get("themeseries_photo_smallurl"), this.activity, true, new ThemeSeriesImageCallback(this, SeriesImg));
                if (drawable != null) {
                    SeriesImg.setImageDrawable(drawable);
                }
            } else {
                // No thumbnail URL shows the default image and starts no load.
                SeriesImg.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.theme_series_defaultimg));
            }
        }
        return convertView;
    }
}
