/*
 * Draws the wrapped bitmap stretched to a fixed width and height through a scale matrix built once
 * in the constructor, and reports that size as intrinsic. Minimum width and height are still the
 * bitmap's own, inherited from the parent. A second Paint is used for drawing, and alpha and color
 * filter changes go to both paints.
 */
package com.aviary.android.feather.library.graphics.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

public class ScaledBitmapDrawable extends BitmapWrapperDrawable {

    private Matrix matrix;
    private int width;
    private int height;
    private int bitmapWidth;
    private int bitmapHeight;
    private Paint paint2;

    public ScaledBitmapDrawable( Bitmap bitmap, int width, int height ) {
        super( bitmap );

        this.width = width;
        this.height = height;
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();

        matrix = new Matrix();
        // For example, a 100x50 bitmap with a 200x200 target gives scale factors 2 and 4. The cast
        // to float keeps the integer division from truncating.
        matrix.postScale( (float) width / bitmapWidth, (float) this.height / bitmapHeight );

        paint2 = new Paint();
        paint2.setDither( true );
        paint2.setFilterBitmap( true );
    }

    @Override
    public void draw( Canvas canvas ) {
        canvas.drawBitmap( bitmap, matrix, paint2 );
    }

    @Override
    public void setAlpha( int alpha ) {
        // The parent's paint is updated as well so that it stays consistent with paint2.
        super.setAlpha( alpha );
        paint2.setAlpha( alpha );
    }

    @Override
    public void setColorFilter( ColorFilter cf ) {
        super.setColorFilter( cf );
        paint2.setColorFilter( cf );
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }
}
