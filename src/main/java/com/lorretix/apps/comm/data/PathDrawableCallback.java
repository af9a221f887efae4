/*
 * Receives a drawable loaded by PathDrawableLoader, which is null when the download failed.
 */
package com.lorretix.apps.comm.data;

import android.graphics.drawable.Drawable;

public interface PathDrawableCallback
{
    public void onDrawableLoaded(Drawable drawable, String imageUrl);
}
