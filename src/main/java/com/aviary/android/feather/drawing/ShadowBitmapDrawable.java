/*
 * Draws a bitmap with a drop shadow and a white halo behind it, in an area that is shadowSize
 * larger on every side. Each draw makes three passes in order: a dark translucent copy, enlarged
 * and shifted down-right, then a white copy one pixel up-left of it, then the plain bitmap on top.
 * Intrinsic and minimum sizes add twice shadowSize to each dimension.
 */
package com.aviary.android.feather.drawing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.aviary.android.feather.library.graphics.drawable.BitmapProvider;

public class ShadowBitmapDrawable extends Drawable implements BitmapProvider {
	protected ColorFilter shadowFilter;
	protected ColorFilter highlightFilter;
	protected int shadowSize;
	protected Bitmap bitmap;
	protected Paint paint;
	protected Paint shadowPaint;
	protected Rect srcRect, dstRect;

	public ShadowBitmapDrawable( Bitmap bitmap, int size ) {
		this.bitmap = bitmap;
		paint = new Paint();
		paint.setAntiAlias( false );
		paint.setDither( true );
		paint.setFilterBitmap( true );

		shadowSize = size;

		shadowPaint = new Paint( paint );
		shadowPaint.setAntiAlias( true );
		srcRect = new Rect ( 0, 0, bitmap.getWidth(), bitmap.getHeight() );
		dstRect = new Rect();
		
		// Under ColorMatrix rules, subtracting 255 times alpha from each color channel clamps any
		// visible pixel to black, and alpha is scaled to 30 percent.
		shadowFilter = new ColorMatrixColorFilter( new float[] { 1, 0, 0, -255, 0,
																															0, 1, 0, -255, 0,
																															0, 0, 1, -255, 0,
																															0, 0, 0, .3f, 0 } );
		// Adds 255 to each color channel, turning the copy white while keeping its alpha.
		highlightFilter = new ColorMatrixColorFilter( new float[] { 1, 0, 0, 0, 255,
																																0, 1, 0, 0, 255,
																																0, 0, 1, 0, 255,
																																0, 0, 0, 1, 0 } );
		shadowPaint.setColorFilter( shadowFilter );
	}

	@Override
	public Bitmap getBitmap() {
		return bitmap;
	}

	@Override
	public void draw( Canvas canvas ) {
		// With shadowSize 10 and a 100x100 bitmap, dstRect grows to (-5,-5,105,105) and shifts to
		// (1,1,111,111) for the shadow. The highlight then sits at (0,0,110,110), and the plain
		// bitmap is drawn unscaled at (5,5). Integer division drops a pixel from odd sizes, and a
		// size of 1 gives no enlargement.
		dstRect.set( srcRect );
		dstRect.inset( -shadowSize/2, -shadowSize/2 );
		dstRect.offset( shadowSize/2 + 1, shadowSize/2 + 1 );

		// draw the shadow
		canvas.drawBitmap( bitmap, srcRect, dstRect, shadowPaint );
		
		// paint is shared by both passes, so the caller's filter is restored before the plain
		// bitmap is drawn.
		ColorFilter callerFilter = paint.getColorFilter();
		paint.setColorFilter( highlightFilter );
		dstRect.offset( -1, -1 );
		canvas.drawBitmap( bitmap, srcRect, dstRect, paint );
		
		
		paint.setColorFilter( callerFilter );
		
		canvas.drawBitmap( bitmap, shadowSize/2, shadowSize/2, paint );
	}

	@Override
	public int getIntrinsicHeight() {
		return bitmap.getHeight() + (shadowSize * 2);
	}

	@Override
	public int getIntrinsicWidth() {
		return bitmap.getWidth() + (shadowSize * 2);
	}

	@Override
	public int getMinimumHeight() {
		return bitmap.getHeight() + (shadowSize * 2);
	}

	@Override
	public int getMinimumWidth() {
		return bitmap.getWidth() + (shadowSize * 2);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha( int alpha ) {}

	@Override
	public void setColorFilter( ColorFilter cf ) {
		paint.setColorFilter( cf );
	}
}
