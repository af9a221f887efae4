/*
 * Receives the author avatar requested by RecordThemeNextPageHandler and, when the drawable is
 * non-null, shows it on the activity's addButton.
 */
package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;

import com.lorretix.apps.comm.data.DrawableCallback;

class AvatarLoadCallback implements DrawableCallback {
    final RecordThemeNextPageHandler handler;

    AvatarLoadCallback(RecordThemeNextPageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable, String url) {
        // A null drawable leaves whatever addButton already shows.
        if (drawable != null) {
            this.handler.activity.addButton.setImageDrawable(drawable);
        }
    }
}
