/*
 * Receives images loaded asynchronously for the album grid and sets each one on the grid view
 * whose tag equals the returned path.
 */
package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lorretix.apps.comm.data.PathDrawableCallback;

class AlbumImageCallback implements PathDrawableCallback {

	final AlbumAdapter adapter;

	AlbumImageCallback(AlbumAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 图片匹配加载
	 */
	@Override
	public void onDrawableLoaded(Drawable topDrawable, String path) {
		// findViewWithTag finds only a view still tagged with this path. A cell recycled for
		// another image has a different tag and a cell scrolled off yields null, so both are
		// skipped.
		ImageView imageView = (ImageView) adapter.activity.photoGrid.findViewWithTag(path);
		if (topDrawable != null && imageView != null) {
			imageView.setImageDrawable(topDrawable);
		}
	}
}
