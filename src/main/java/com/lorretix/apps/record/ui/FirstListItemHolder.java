/*
 * View holder for a row of OtherUserFirstListAdapter. It looks up the row's image and title views
 * on first use and caches them, so each recycled row calls findViewById at most once per view.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.record.R;

class FirstListItemHolder {

	final OtherUserFirstListActivity activity;
	
	public FirstListItemHolder(OtherUserFirstListActivity activity, View item) {
		this.activity = activity;
		this.itemView = item;
	}
	
	private View itemView;
	ImageView imageView;
	TextView textView;

	public ImageView getImageView() {
		if (imageView == null) {
			imageView = (ImageView) itemView.findViewById(R.id.listitem_image);
		}
		return imageView;
	}

	public TextView getTextView() {
		if (textView == null) {
			textView = (TextView) itemView.findViewById(R.id.listitem_title);
		}
		return textView;
	}

}
