/*
 * Caches a grid item's thumbnail and title views. Each is looked up in the item view on first
 * request, and the stored reference is returned afterwards, so repeated calls skip findViewById.
 */
package com.lorretix.apps.record.ui;

import com.lorretix.apps.record.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	
	final FindFollowGridActivity activity;
	
	private ImageView imageView;
    private TextView textView;
    private View itemView;
	
	public ViewHolder(FindFollowGridActivity activity, View item) {
		super();
		this.activity = activity;
		this.itemView = item;
    }
	
	public ImageView getImageView() {
		if (imageView == null) {
			imageView = (ImageView) itemView.findViewById(R.id.thumb_view);
        }
        return imageView;
	}
	
	public TextView getTextView() {
        if (textView == null) {
        	textView = (TextView) itemView.findViewById(R.id.title_view);
        }
        return textView;
    }
}
