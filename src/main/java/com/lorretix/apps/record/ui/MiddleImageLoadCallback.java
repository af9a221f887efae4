/*
 * Receives the middle-size photo requested by RecordThemeNextPageHandler and sets it on the
 * activity's photoView; a null drawable is ignored, so the view keeps its earlier image.
 */
package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;

import com.lorretix.apps.comm.data.DrawableCallback;

class MiddleImageLoadCallback implements DrawableCallback {
    final RecordThemeNextPageHandler handler;

    MiddleImageLoadCallback(RecordThemeNextPageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable, String url) {
        if (drawable != null) {
            this.handler.activity.photoView.setImageDrawable(drawable);
        }
    }
}
