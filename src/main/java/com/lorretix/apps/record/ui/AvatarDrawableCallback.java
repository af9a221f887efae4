/*
 * Receives an avatar drawable that the comm helper loaded and sets it on the info activity's
 * avatar view, reaching that view through the handler's activity field.
 */
package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;

import com.lorretix.apps.comm.data.DrawableCallback;

class AvatarDrawableCallback implements DrawableCallback {

    final OtherUserRecordInfoHandler handler;

    AvatarDrawableCallback(OtherUserRecordInfoHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable, String s) {
        // A null drawable leaves the current avatar image as it is.
        if (drawable != null)
            handler.activity.avatarView.setImageDrawable(drawable);
    }
}
