/*
 * Delivers a loaded avatar to a feed row's author icon (cameraIcon), found again by the URL-hash
 * tag that getView set.
 */
package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lorretix.apps.comm.data.PathDrawableCallback;

class ListImageLoadCallback implements PathDrawableCallback {
	
	final RecordAlbumAdapter adapter;
	ListImageLoadCallback(RecordAlbumAdapter recordAlbumAdapter) {
		adapter = recordAlbumAdapter;
	}

	@Override
	public void onDrawableLoaded(Drawable drawable, String tag) {
			// When the row was rebound to another URL, the tag no longer matches and the avatar is
			// dropped.
			ImageView iv = (ImageView) adapter.activity.photoListView.findViewWithTag(tag);
			if (drawable != null && iv != null) {
				iv.setImageDrawable(drawable);
			}
	}

}
