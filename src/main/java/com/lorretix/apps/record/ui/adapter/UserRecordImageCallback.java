/*
 * Sets a loaded avatar on the ImageView in UserRecordAdapter's listView tagged with imageHash. A
 * null drawable, or no view still carrying that tag after recycling, leaves the list untouched.
 */
package com.lorretix.apps.record.ui.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lorretix.apps.comm.data.DrawableCallback;

class UserRecordImageCallback implements DrawableCallback {
	final UserRecordAdapter adapter;

	UserRecordImageCallback(UserRecordAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onDrawableLoaded(Drawable d, String imageHash) {
		ImageView view = (ImageView) adapter.listView.findViewWithTag(imageHash);
		if (view != null && d != null) {
			view.setImageDrawable(d);
		}
	}
}
