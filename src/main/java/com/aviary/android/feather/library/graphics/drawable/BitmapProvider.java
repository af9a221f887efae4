package com.aviary.android.feather.library.graphics.drawable;

import android.graphics.Bitmap;

/**
 * Implemented by drawables that expose their backing bitmap.
 */
public interface BitmapProvider {

    /**
     * Return the bitmap associated to this object
     *
     * @return the bitmap
     */
    Bitmap getBitmap();
}
