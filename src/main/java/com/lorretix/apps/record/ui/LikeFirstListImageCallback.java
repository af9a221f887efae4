/*
 * Sets a thumbnail that finished loading onto the ImageView in the activity's hotGrid whose tag
 * equals id, the hashed URL that LikeFirstListAdapter stored. If no view carries that tag any
 * more, or the drawable is null, nothing changes.
 */
package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lorretix.apps.comm.data.DrawableCallback;

class LikeFirstListImageCallback implements DrawableCallback {
    LikeFirstListImageCallback(LikeFirstListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable, String id) {
        ImageView image = (ImageView) this.adapter.activity.hotGrid.findViewWithTag(id);
        if ((image != null) && (drawable != null)) {
            image.setImageDrawable(drawable);
        }
    }


    final LikeFirstListAdapter adapter;
}
