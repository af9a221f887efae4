/*
 * Draws one circle centered in its bounds, using a radius the caller sets rather than one derived
 * from the bounds. The paint defaults to a white, 10-pixel, anti-aliased stroke, and callers can
 * change its color, style and an optional blur.
 */
package com.aviary.android.feather.drawing;

import android.graphics.BlurMaskFilter;
import android.graphics.BlurMaskFilter.Blur;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class CircleDrawable extends Drawable {
	
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	float radius;
	
	public CircleDrawable(float radius) {
		paint.setFilterBitmap( false );
		paint.setDither( true );
		paint.setStrokeWidth( 10 );
		paint.setStyle( Style.STROKE );
		paint.setColor( Color.WHITE );
		this.radius = radius;
	}
	
	public void setRadius(float radius) {
		this.radius = radius;
		invalidateSelf();
	}
	
	public void setColor( int color ) {
		paint.setColor(color);
	}
	
	public void setStyle( Style style ) {
		paint.setStyle(style);
	}
	
	/**
	 * A radius above zero installs a normal blur mask of that radius, while zero or a negative
	 * value removes any blur.
	 */
	public void setBlur( int radius ) {
		
		if( radius > 0 ) {
			paint.setMaskFilter(new BlurMaskFilter(radius, Blur.NORMAL));
		} else {
			paint.setMaskFilter(null);
		}
	}

	@Override
	public void draw( Canvas canvas ) {
		// The circle is centered on the bounds but not fitted to them. In stroke style the
		// 10-pixel line straddles the radius, so it reaches 5 pixels beyond it.
		RectF rect = new RectF(getBounds());
		canvas.drawCircle( rect.centerX(), rect.centerY(), radius, paint );
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha( int alpha ) {}

	@Override
	public void setColorFilter( ColorFilter cf ) {}
}
