package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lorretix.apps.comm.data.DrawableCallback;

/**
 * Holds the target ImageView so that an image finishing later lands on the view it was requested
 * for, while the view still carries the URL's hash as tag. A null drawable is ignored.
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
        if (drawable != null && url.equals(this.imageView.getTag())) {
            this.imageView.setImageDrawable(drawable);
        }
    }
}
