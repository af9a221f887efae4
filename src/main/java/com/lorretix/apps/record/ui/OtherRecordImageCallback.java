package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lorretix.apps.comm.data.DrawableCallback;

/**
 * Holds the target ImageView so that an image finishing later lands on the view it was requested
 * for. A null drawable is ignored.
 */
class OtherRecordImageCallback implements DrawableCallback {
    private final ImageView imageView;
    final OtherRecordAdapter adapter;

    OtherRecordImageCallback(OtherRecordAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable, String url) {
        if (drawable != null) {
            this.imageView.setImageDrawable(drawable);
        }
    }
}
