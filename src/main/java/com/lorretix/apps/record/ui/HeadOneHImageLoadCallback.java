/*
 * Delivers a loaded image to a feed row's third album head icon (shareIcon), found again by the
 * URL-hash tag that getView set.
 */
package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lorretix.apps.comm.data.PathDrawableCallback;

class HeadOneHImageLoadCallback implements PathDrawableCallback {
	final RecordAlbumAdapter adapter;
	HeadOneHImageLoadCallback(RecordAlbumAdapter recordAlbumAdapter){
		adapter = recordAlbumAdapter;
	}

	@Override
	public void onDrawableLoaded(Drawable drawable, String tag) {
		// If the row now shows a different URL, the lookup is null and nothing is set.
		ImageView iv = (ImageView) adapter.activity.photoListView.findViewWithTag(tag);
		if (drawable != null && iv != null) {
			iv.setImageDrawable(drawable);
		}
	}

}
