/*
 * Receives a background-loaded drawable, which is null when the download failed.
 */
package com.lorretix.apps.comm.data;

import android.graphics.drawable.Drawable;

public interface DrawableCallback
{
    public void onDrawableLoaded(Drawable drawable, String imageUrl);
}
