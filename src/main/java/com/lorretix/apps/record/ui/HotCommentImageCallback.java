/*
 * Puts a loaded comment photo into the commentGrid cell whose tag equals the key, as tagged by
 * HotCommentAdapter.
 */
package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lorretix.apps.comm.data.DrawableCallback;

class HotCommentImageCallback implements DrawableCallback {
	final HotCommentAdapter adapter;
	HotCommentImageCallback(HotCommentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onDrawableLoaded(Drawable drawable, String key) {
		ImageView image = (ImageView) adapter.activity.commentGrid.findViewWithTag(key);
		// When the cell has been recycled for another URL, the lookup returns null and the
		// drawable is dropped.
		if (image != null && drawable != null) {
			image.setImageDrawable(drawable);
		}
	}
}
