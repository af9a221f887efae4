/*
 * Fills its bounds with a linear gradient whose direction comes from a GradientDrawable
 * orientation, with optional rounded corners. draw first calls prepare, which builds the gradient
 * shader lazily and rebuilds it only after onBoundsChange marks the bounds dirty, so the shader
 * follows the latest bounds. Alpha, dither and color filter are kept in fields and copied onto the
 * shared paint on every draw. Their setters invalidate only when the value actually changes.
 */
package com.aviary.android.feather.drawing;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class GradientRectDrawable extends Drawable {
	private final Paint paint;
	
	private ColorFilter colorFilter;
	private float cornerRadius = 0;
	/**
	 * Starts true so that the first draw builds the shader even if the bounds never change.
	 */
	private boolean boundsDirty = true;
	private int alpha = 0xff;
	private boolean dither = true;
	private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
	private final RectF rect = new RectF();
	
	private int[] colors;
	private float[] positions;

	/**
	 * Define a linear gradient using the given {@link android.graphics.drawable.GradientDrawable.Orientation}.
	 * 
	 * @param orientation
	 *           A linear gradient orientation.
	 */
	public GradientRectDrawable( GradientDrawable.Orientation orientation, int[] colors, float[] positions ) {
		paint = new Paint( Paint.ANTI_ALIAS_FLAG );
		this.orientation = orientation;
		this.colors = colors;
		this.positions = positions;
	}

	/**
	 * Copies the bounds into rect and, when colors are present, picks the gradient's start and end
	 * points from the orientation. For example, LEFT_RIGHT over (0,0,100,50) runs from (0,0) to
	 * (100,0). Returns false for an empty rect, so draw skips painting. With null colors no shader
	 * is set, and the paint's own color fills the rect.
	 */
	private boolean prepare() {
		if ( boundsDirty ) {
			boundsDirty = false;
			final Rect bounds = getBounds();
			rect.set( bounds.left + 0, bounds.top + 0, bounds.right - 0,
					bounds.bottom - 0 );
			
			int[] colors = this.colors;

			if ( colors != null ) {
				RectF r = rect;
				float x0 = 0, x1 = 0, y0 = 0, y1 = 0;

				switch ( orientation ) {
					case TOP_BOTTOM:
						x0 = r.left;
						y0 = r.top;
						x1 = x0;
						y1 = 1.0f * r.bottom;
						break;
					case TR_BL:
						x0 = r.right;
						y0 = r.top;
						x1 = 1.0f * r.left;
						y1 = 1.0f * r.bottom;
						break;
					case RIGHT_LEFT:
						x0 = r.right;
						y0 = r.top;
						x1 = 1.0f * r.left;
						y1 = y0;
						break;
					case BR_TL:
						x0 = r.right;
						y0 = r.bottom;
						x1 = 1.0f * r.left;
						y1 = 1.0f * r.top;
						break;
					case BOTTOM_TOP:
						x0 = r.left;
						y0 = r.bottom;
						x1 = x0;
						y1 = 1.0f * r.top;
						break;
					case BL_TR:
						x0 = r.left;
						y0 = r.bottom;
						x1 = 1.0f * r.right;
						y1 = 1.0f * r.top;
						break;
					case LEFT_RIGHT:
						x0 = r.left;
						y0 = r.top;
						x1 = 1.0f * r.right;
						y1 = y0;
						break;
					// Any orientation not listed above, that is TL_BR, runs diagonally from the
					// top-left corner to the bottom-right corner.
					default /* TL_BR */:
						x0 = r.left;
						y0 = r.top;
						x1 = 1.0f * r.right;
						y1 = 1.0f * r.bottom;
						break;
				}

				paint.setShader( new LinearGradient( x0, y0, x1, y1, colors, positions,
						Shader.TileMode.CLAMP ) );
			}

		}
		return !rect.isEmpty();
	}

	@Override
	public void draw( Canvas canvas ) {
		if ( prepare() ) {
			paint.setAlpha( alpha );
			paint.setDither( dither );
			paint.setColorFilter( colorFilter );

			if ( cornerRadius > 0 ) {
				float radius = this.cornerRadius;
				// The corner radius is capped at half the shorter side, so a 40x20 rect with
				// radius 15 uses 10 and gets fully rounded ends.
				float minradius = Math.min( rect.width(), rect.height() ) * .5f;
				if ( radius > minradius ) radius = minradius;
				canvas.drawRoundRect( rect, radius, radius, paint );
			} else {
				canvas.drawRect( rect, paint );
			}
		}
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	protected void onBoundsChange( Rect bounds ) {
		super.onBoundsChange( bounds );
		boundsDirty = true;
	}

	@Override
	public void setAlpha( int alpha ) {
		if ( alpha != this.alpha ) {
			this.alpha = alpha;
			invalidateSelf();
		}
	}

	@Override
	public void setColorFilter( ColorFilter cf ) {
		if ( cf != this.colorFilter ) {
			this.colorFilter = cf;
			invalidateSelf();
		}
	}

	@Override
	public void setDither( boolean dither ) {
		if ( dither != this.dither ) {
			this.dither = dither;
			invalidateSelf();
		}
	}
}
