/*
 * Wraps a Bitmap as a Drawable and hands the same bitmap back through BitmapProvider. It reports
 * the bitmap's pixel size as both its intrinsic and minimum size. Alpha and color filter changes
 * are applied to the protected Paint used for drawing, which subclasses can reach.
 */
package com.aviary.android.feather.library.graphics.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class BitmapWrapperDrawable extends Drawable implements BitmapProvider {

    protected Paint paint;
    protected Bitmap bitmap;

    public BitmapWrapperDrawable( Bitmap bitmap ) {
        this.bitmap = bitmap;

        // Dithering and bitmap filtering smooth the result when the canvas scales or rotates the
        // bitmap.
        paint = new Paint();
        paint.setDither( true );
        paint.setFilterBitmap( true );
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void draw( Canvas canvas ) {
        // The bitmap is drawn unscaled at the canvas origin. The drawable's bounds are not used
        // here.
        canvas.drawBitmap( bitmap, 0, 0, paint );

    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getMinimumHeight() {
        return bitmap.getHeight();
    }

    @Override
    public int getMinimumWidth() {
        return bitmap.getWidth();
    }

    /**
     * TRANSLUCENT is reported whatever the bitmap's actual pixel format.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha( int alpha ) {
        paint.setAlpha( alpha );
    }

    @Override
    public void setColorFilter( ColorFilter colorFilter ) {
        paint.setColorFilter( colorFilter );
    }
}
