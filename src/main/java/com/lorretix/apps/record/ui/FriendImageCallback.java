/*
 * Receives avatar drawables loaded for the friend list and puts each one into the list view whose
 * tag equals the key.
 */
package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lorretix.apps.comm.data.DrawableCallback;

class FriendImageCallback implements DrawableCallback {
	final FriendListAdapter adapter;
	FriendImageCallback(FriendListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onDrawableLoaded(Drawable drawable, String key) {
		// FriendListAdapter tags each avatar with HashUtil.hash of its URL, so a row rebound to
		// another friend no longer matches and the image is dropped.
		ImageView avatarImage = (ImageView) adapter.activity.listView.findViewWithTag(key);
		if (avatarImage != null && drawable != null) {
			avatarImage.setImageDrawable(drawable);
		}
	}
}
