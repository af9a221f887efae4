/*
 * Holds one find_hot_item cell and caches its photo and title views, each found by findViewById on
 * first use. Both hot adapters store this holder in the cell's tag.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.record.R;

class HotViewHolder {
		final FindHotActivity activity;
		private View itemView;
		private ImageView photoView;
		private TextView titleView;
		
		public HotViewHolder(FindHotActivity activity, View item) {
			this.activity = activity;
			this.itemView = item;
		}
		
		public ImageView getPhotoView() {
			// A null lookup result is not cached, so it is retried on the next call.
			if (photoView == null) {
				photoView = (ImageView) itemView.findViewById(R.id.hot_photo);
			}
			return photoView;
		}

		public TextView getTitleView() {
			if (titleView == null) {
				titleView = (TextView) itemView.findViewById(R.id.title_text);
			}
			return titleView;
		}
	}
