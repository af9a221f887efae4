/*
 * Paints a gallery cell background: a dark grey rounded rectangle inset from the bounds, plus a
 * light blue rounded outline on top when the item is checked. All sizes are given in dp and scaled
 * by the screen density, so the look is the same on any screen.
 */
package com.aviary.android.feather.drawing;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** Background of a gallery item: a dark rounded cell, outlined in light blue when checked. */
public class CheckableDrawable extends Drawable {
	protected final Paint paint = new Paint( Paint.ANTI_ALIAS_FLAG );
	protected final boolean checked;
	private final float density;

	public CheckableDrawable( Resources res, boolean checked ) {
		this.checked = checked;
		density = res.getDisplayMetrics().density;
	}

	@Override
	public void draw( Canvas canvas ) {
		RectF r = new RectF( getBounds() );
		// The 2 dp inset keeps the outline stroke, which is centred on the rectangle's edge,
		// inside the bounds. At density 2 the inset is 4 px on each side.
		r.inset( 2 * density, 2 * density );
		paint.setStyle( Paint.Style.FILL );
		paint.setColor( 0xff333333 );
		canvas.drawRoundRect( r, 4 * density, 4 * density, paint );
		// The checked state is fixed at construction, so showing a change of state needs a new
		// drawable.
		if ( checked ) {
			paint.setStyle( Paint.Style.STROKE );
			paint.setStrokeWidth( 3 * density );
			paint.setColor( 0xff33b5e5 );
			canvas.drawRoundRect( r, 4 * density, 4 * density, paint );
		}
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
