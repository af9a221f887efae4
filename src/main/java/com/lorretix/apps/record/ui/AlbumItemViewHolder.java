/*
 * Caches a grid cell's child views so AlbumAdapter looks them up once per inflated view rather
 * than on every bind.
 */
package com.lorretix.apps.record.ui;

import android.widget.ImageView;
import android.widget.TextView;

class AlbumItemViewHolder {
	
	final RecordAlbumActivity activity;

	AlbumItemViewHolder(RecordAlbumActivity activity) {
		this.activity = activity;
	}

	/*
	 * 提前保存控件到类中，优化效率
	 */
	ImageView thumbView;
	ImageView iconView;
	TextView titleView;
}
