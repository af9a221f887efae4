package com.aviary.android.feather.library.filters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/** A filter whose effect is a 4x5 colour matrix of one value. */
public abstract class ColorMatrixFilter extends BaseFilter {

	ColorMatrixFilter( String name ) {
		super( name );
	}

	public abstract Bitmap apply( Bitmap bitmap, Bitmap mask, float value );

	protected abstract void fillMatrix( float v, float[] result );

	protected abstract float[] buildMatrix( float v );

	public ColorMatrixColorFilter getColorFilter( float v ) {
		return new ColorMatrixColorFilter( buildMatrix( v ) );
	}

	/** Draws the bitmap through the matrix for v into a new bitmap. */
	public Bitmap render( Bitmap bitmap, float v ) {
		Bitmap out = Bitmap.createBitmap( bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888 );
		Paint paint = new Paint();
		paint.setColorFilter( getColorFilter( v ) );
		new Canvas( out ).drawBitmap( bitmap, 0, 0, paint );
		return out;
	}
}
