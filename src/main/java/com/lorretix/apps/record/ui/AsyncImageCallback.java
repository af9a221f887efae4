/*
 * Receives drawables that finished loading in the background. Each one goes into the follow-grid
 * image view whose tag matches the hash the adapter assigned.
 */
package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lorretix.apps.comm.data.DrawableCallback;

class AsyncImageCallback implements DrawableCallback {

	final FindFollowListAdapter adapter;

	AsyncImageCallback(FindFollowListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onDrawableLoaded(Drawable drawable, String tag) {
		// The view is found by tag at delivery time, so a recycled row that now shows another
		// photo no longer matches and is skipped.
		ImageView imageView = (ImageView)adapter.activity.followListView.findViewWithTag(tag);
		if (imageView != null && drawable != null) {
			imageView.setImageDrawable(drawable);
		}
	}
		
}
