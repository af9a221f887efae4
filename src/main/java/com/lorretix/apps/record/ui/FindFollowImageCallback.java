/*
 * Receives drawables that finish loading later for FindFollowPhotoGridAdapter and places each one
 * into the grid image view whose tag equals the url.
 */
package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lorretix.apps.comm.data.DrawableCallback;

class FindFollowImageCallback implements DrawableCallback {
    final FindFollowPhotoGridAdapter adapter;

    FindFollowImageCallback(FindFollowPhotoGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable, String url) {
        // If the cell has since been rebound to another photo, its tag no longer matches and
        // nothing is set.
        ImageView imageView = (ImageView) adapter.activity.gridView.findViewWithTag(url);
        if (imageView != null && drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }
}
