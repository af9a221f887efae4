package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lorretix.apps.comm.data.DrawableCallback;

/**
 * Puts a loaded drawable into the row's ImageView.
 */
class ThemeSeriesImageCallback implements DrawableCallback {
    final ThemeSeriesAdapter adapter;
    private final ImageView imageView;

    ThemeSeriesImageCallback(ThemeSeriesAdapter adapter2, ImageView iv) {
        this.adapter = adapter2;
        this.imageView = iv;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable, String url) {
        // A null drawable, or a view since rebound to another URL, leaves the current image in place.
        if (drawable != null && url.equals(this.imageView.getTag())) {
            this.imageView.setImageDrawable(drawable);
        }
    }
}
