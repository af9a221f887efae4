/*
 * Receives thumbnails that finish loading later and sets each one on the grid view whose tag
 * equals the given url; a null drawable, or no view with that tag, is ignored.
 */
package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lorretix.apps.comm.data.DrawableCallback;

class TagImageCallback implements DrawableCallback {
	final RecordListAdapter adapter;
	TagImageCallback(RecordListAdapter adapter) {
		this.adapter = adapter;
	}
    @Override
    public void onDrawableLoaded(Drawable result, String url){
        if (result != null){
            ImageView imageView = (ImageView) adapter.activity.dayGrid.findViewWithTag(url);
            if (imageView != null){
                imageView.setImageDrawable(result);
            }
        }
    }
}
