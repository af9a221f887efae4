/*
 * Sets a photo loaded for the hot grid into the hotGrid cell whose tag equals the key, as tagged
 * by HotPhotoAdapter.
 */
package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lorretix.apps.comm.data.DrawableCallback;

class HotPhotoImageCallback implements DrawableCallback {
	final HotPhotoAdapter adapter;
	HotPhotoImageCallback(HotPhotoAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onDrawableLoaded(Drawable drawable, String key) {
		ImageView image = (ImageView) adapter.activity.hotGrid.findViewWithTag(key);
		// A cell recycled for another URL no longer matches, so a late image for it is dropped.
		if (image != null && drawable != null) {
			image.setImageDrawable(drawable);
		}
	}
}
