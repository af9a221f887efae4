/*
 * Caches the four views of one theme-grid cell, so RecordThemeGridAdapter can get them back from a
 * recycled view's tag instead of looking them up again.
 */
package com.lorretix.apps.record.ui;

import android.widget.ImageView;
import android.widget.TextView;

class RecordThemeViewHolder {

	final RecordThemeGridAdapter adapter;

	ImageView thumbnail;
	TextView titleView;
	ImageView seriesIcon;
	TextView countView;

	RecordThemeViewHolder(RecordThemeGridAdapter activity) {
		this.adapter = activity;
	}
}
