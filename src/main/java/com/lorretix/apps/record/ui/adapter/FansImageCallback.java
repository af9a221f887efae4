/*
 * Completes an avatar load for FansAdapter by giving the drawable to the list's image view whose
 * tag equals url. It does nothing if no row has that tag or the drawable is null.
 */
package com.lorretix.apps.record.ui.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lorretix.apps.comm.data.DrawableCallback;

class FansImageCallback implements DrawableCallback {
	FansImageCallback(FansAdapter adapter) {
		this.adapter = adapter;
    }

	final FansAdapter adapter;

    @Override
    public void onDrawableLoaded(Drawable drawable, String url) {
    	ImageView imageView = (ImageView) adapter.listView.findViewWithTag(url);
        if (imageView != null && drawable != null) {
        	imageView.setImageDrawable(drawable);
    	}
    }
}
