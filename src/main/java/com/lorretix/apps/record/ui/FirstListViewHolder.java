/*
 * Holds one grid cell's image and title views, looking each up by id in itemView only on first use
 * so that later binds skip findViewById. Both fields stay null until their getter runs.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.record.R;

class FirstListViewHolder {
	ImageView imageView;
	TextView titleView;
	private View itemView;
	final FirstListActivity activity;
	
	public FirstListViewHolder(FirstListActivity activity,View itemView) {
		this.activity = activity;
		this.itemView = itemView;
	}
	
	public ImageView getImageView() {
		if(imageView == null){
			imageView = (ImageView) itemView.findViewById(R.id.grid_image);
		}
		return imageView;
	}
	public TextView getTitleView() {
		if(titleView == null){
			titleView = (TextView) itemView.findViewById(R.id.grid_text);
		}
		return titleView;
	}
}
