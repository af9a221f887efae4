/*
 * Holds the four child views of one grid row, so OtherUserRecordThemeAdapter looks them up once
 * and reuses them through the row's tag.
 */
package com.lorretix.apps.record.ui;

import android.widget.ImageView;
import android.widget.TextView;

class ThemeViewHolder {
	final OtherUserRecordThemeAdapter adapter;
	TextView likeCountView;
	ImageView seriesIcon;
	ImageView thumbnail;
	TextView titleView;

	ThemeViewHolder(OtherUserRecordThemeAdapter paramOtherUserRecordThemeAdapter) {
		this.adapter = paramOtherUserRecordThemeAdapter;
	}
}
