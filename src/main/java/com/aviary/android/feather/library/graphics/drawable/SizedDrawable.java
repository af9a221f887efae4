/*
 * A contract for drawables that have a minimum size. setMinSize records the limits and fitsWithin
 * tests a rectangle against them. The remaining methods match Drawable's own signatures, so
 * Drawable subclasses satisfy them without extra code.
 */
package com.aviary.android.feather.library.graphics.drawable;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

public interface SizedDrawable {
	public void setMinSize( float minWidth, float minHeight );
	public boolean fitsWithin( RectF rectF );
	public void draw( Canvas canvas );
	public int getIntrinsicHeight();
	public int getIntrinsicWidth();
	public void setBounds( int left, int top, int right, int bottom );
	public void setBounds( Rect bounds );
}
