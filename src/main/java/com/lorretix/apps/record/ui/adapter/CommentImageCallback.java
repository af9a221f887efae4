/*
 * Completes an avatar load for CommentAdapter by searching the adapter's list for the image view
 * tagged with url. Nothing changes if no such view exists or the drawable is null.
 */
package com.lorretix.apps.record.ui.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lorretix.apps.comm.data.DrawableCallback;

class CommentImageCallback implements DrawableCallback {
	CommentImageCallback(CommentAdapter adapter) {
		this.adapter = adapter;
    }

	final CommentAdapter adapter;

    @Override
    public void onDrawableLoaded(Drawable drawable, String url) {
    	ImageView imageView = (ImageView) adapter.listView.findViewWithTag(url);
        if (imageView != null && drawable != null) {
        	imageView.setImageDrawable(drawable);
    	}
    }
}
