/*
 * Wraps a single drawable loaded from a resource and whitens it while the owner is pressed.
 * Although it extends StateListDrawable, it draws only the wrapped drawable. onStateChange looks
 * for the pressed state and calls applyPressedFilter, whose setColorFilter call passes the filter
 * on to the wrapped drawable.
 */
package com.aviary.android.feather.drawing;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class PressableColorDrawable extends StateListDrawable {
	ColorMatrixColorFilter brightenFilter;
	Drawable drawable;
	private boolean pressed;

	public PressableColorDrawable(Resources res, int background) {
		// Under ColorMatrix rules, this adds 255 to red, green and blue, which saturates them to
		// white, and leaves alpha unchanged, so the shape keeps its outline.
		brightenFilter = new ColorMatrixColorFilter( new float[] { 1, 0, 0, 0, 255,
																															0, 1, 0, 0, 255,
																															0, 0, 1, 0, 255,
																															0, 0, 0, 1, 0 } );
		
		drawable = res.getDrawable( background );
	}

	public void applyPressedFilter( boolean pressed ) {
		if( pressed ) {
			setColorFilter( brightenFilter );
		} else {
			setColorFilter( null );
		}
		
		this.pressed = pressed;
	}

	@Override
	public void draw( Canvas canvas ) {
		if ( drawable != null ) drawable.draw( canvas );
	}

	@Override
	public int getIntrinsicHeight() {
		return drawable != null ? drawable.getIntrinsicHeight() : super.getIntrinsicHeight();
	}

	@Override
	public int getIntrinsicWidth() {
		return drawable != null ? drawable.getIntrinsicWidth() : super.getIntrinsicWidth();
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	protected void onBoundsChange( Rect bounds ) {
		super.onBoundsChange( bounds );
		drawable.setBounds( bounds );
	}

	@Override
	protected boolean onStateChange( int[] stateSet ) {
		boolean handled = false;
		boolean pressed = false;
		
		if( stateSet != null && stateSet.length > 0 ) {
			for( int i = 0; i < stateSet.length; i++ ) {
				if( stateSet[i] == android.R.attr.state_pressed ) {
					pressed = true;
					break;
				}
			}
		}
		
		// The filter is reapplied on every state change, but true is returned only when the
		// pressed flag flips, which tells the caller whether the look changed.
		if( this.pressed ^ pressed ) {
			handled = true;
		}
		
		applyPressedFilter( pressed );
		
		return handled;
	}

	@Override
	public void setAlpha( int alpha ) {
		if( drawable != null ) drawable.setAlpha( alpha );
	}

	@Override
	public void setColorFilter( ColorFilter cf ) {
		// The filter goes to the wrapped drawable because that is the only thing draw paints, and
		// this drawable is then invalidated so it redraws.
		if( drawable != null ) drawable.setColorFilter( cf );
		invalidateSelf();
	}
}
