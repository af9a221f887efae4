package com.lorretix.apps.record.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the four row views found once per inflated row; stored as the view tag.
 */
class ThemeViewHolder2 {

	final ThemeListAdapter2 adapter;

	ImageView thumbnail;
	TextView titleView;
	ImageView seriesIcon;
	TextView countView;

	ThemeViewHolder2(ThemeListAdapter2 activity) {
		this.adapter = activity;
	}
}
