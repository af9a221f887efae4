/*
 * Draws a solid white circle centred in the bounds whose size follows a fraction of the bounds,
 * with an optional blur on its edge. update() changes both values and redraws.
 */
package com.aviary.android.feather.drawing;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** A white dot whose diameter is the given fraction of the bounds' shorter side. */
public class SizeIndicatorDrawable extends Drawable {
	private final Paint paint = new Paint( Paint.ANTI_ALIAS_FLAG );
	private float fraction;

	public SizeIndicatorDrawable( float fraction, int blur ) {
		paint.setColor( 0xffffffff );
		update( fraction, blur );
	}

	public void update( float fraction, int blur ) {
		this.fraction = fraction;
		// A blur of zero or less removes the mask filter, so the circle has a hard edge.
		paint.setMaskFilter( blur > 0 ? new BlurMaskFilter( blur, BlurMaskFilter.Blur.NORMAL ) : null );
		invalidateSelf();
	}

	@Override
	public void draw( Canvas canvas ) {
		Rect b = getBounds();
		// The radius is half the fraction of the shorter side, but at least 1 px. For bounds of
		// 100x60 and fraction 0.5, the radius is 60 * 0.5 / 2 = 15.
		canvas.drawCircle( b.exactCenterX(), b.exactCenterY(), Math.max( 1, Math.min( b.width(), b.height() ) * fraction / 2 ), paint );
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha( int alpha ) {
		paint.setAlpha( alpha );
	}

	@Override
	public void setColorFilter( ColorFilter cf ) {
		paint.setColorFilter( cf );
	}
}
