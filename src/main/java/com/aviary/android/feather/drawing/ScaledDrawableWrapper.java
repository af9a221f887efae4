/*
 * Draws a wrapped drawable on top of whatever the CheckableDrawable base draws, sized to a
 * fraction of its own bounds with fractional insets. It registers itself as the wrapped drawable's
 * callback, so the wrapped drawable's invalidations redraw this one.
 */
package com.aviary.android.feather.drawing;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ScaledDrawableWrapper extends CheckableDrawable implements Drawable.Callback {
	protected Drawable drawable;
	protected float heightFraction;
	protected float leftFraction;
	protected float topFraction;
	
	public ScaledDrawableWrapper( Resources res, boolean checkable, Drawable dr, float percent, float inset ) {
		this( res, checkable, dr, percent, inset, inset );
	}
	
	public ScaledDrawableWrapper( Resources res, boolean checkable, Drawable dr, float percent, float hinset, float vinset ) {
		super( res, checkable );
		drawable = dr;
		
		heightFraction = percent;
		leftFraction = hinset;
		topFraction = vinset;
		
		if( drawable != null ) drawable.setCallback( this );
	}

	@Override
	public void draw( Canvas canvas ) {
		super.draw( canvas );
		if ( drawable != null ) drawable.draw( canvas );
	}
	
	@Override
	protected void onBoundsChange( Rect bounds ) {
		super.onBoundsChange( bounds );
		
		if ( drawable != null ) {
			// For bounds of 100x200 with percent .5 and inset .1, h is 100, x is 10 and y is 10,
			// giving (10,10,90,90). The rect is measured from (0,0), not from bounds.left and
			// bounds.top, and the vertical inset is a fraction of h rather than of the full
			// height.
			float h = bounds.height() * heightFraction;
			
			int x = (int)( leftFraction * bounds.width() );
			int y = (int)( topFraction * h );
			Rect r = new Rect( x, y, bounds.width() - x, (int)h - y );
			drawable.setBounds( r );
		}
	}
	
	@Override
	public void invalidateDrawable( Drawable who ) {
		invalidateSelf();
	}

	@Override
	public void scheduleDrawable( Drawable who, Runnable what, long when ) {
		
	}

	@Override
	public void unscheduleDrawable( Drawable who, Runnable what ) {
		
	}
}
