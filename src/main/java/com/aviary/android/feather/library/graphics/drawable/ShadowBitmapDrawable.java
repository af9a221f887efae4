package com.aviary.android.feather.library.graphics.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import java.io.InputStream;

/**
 * A BitmapDrawable decoded from a stream that draws a blurred alpha shadow under its bitmap and
 * carries a title, a subtitle and a minimum size. The shadow bitmap is extracted once in the
 * constructor. draw stretches it over the current bounds before drawing the bitmap itself.
 * fitsWithin compares a rectangle with the minimum size set by setMinSize.
 */
public class ShadowBitmapDrawable extends BitmapDrawable implements SizedDrawable {
	private String title;
	private String subtitle;
	private float minWidth = 0;
	private float minHeight = 0;
	BlurMaskFilter blurFilter; 
	Paint shadowPaint;
	Bitmap shadowBitmap;
	boolean shadowVisible = true;
	Rect bounds = new Rect();
	
	public ShadowBitmapDrawable( Resources res, InputStream is, String title, String subtitle ){
		super( res, is );
		this.title = title;
		this.subtitle = subtitle;
		
		// An OUTER blur with radius 5 keeps only a halo outside the opaque shape, not the blurred
		// interior.
		blurFilter = new BlurMaskFilter( 5, BlurMaskFilter.Blur.OUTER );
		shadowPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
		shadowPaint.setMaskFilter( blurFilter );
		
        int[] offsetXY = new int[2];
        // extractAlpha returns an alpha-only copy enlarged by the blur. The offset it writes into
        // offsetXY is not used afterwards; draw instead stretches the shadow to the drawable's
        // bounds.
        shadowBitmap  = this.getBitmap().extractAlpha( shadowPaint, offsetXY );
	}
	
	public int getBitmapWidth(){
		return this.getBitmap().getWidth();
	}
	
	public int getBitmapHeight(){
		return this.getBitmap().getHeight();
	}
	
	@Override
	public void setMinSize( float width, float height ){
		minWidth = width;
		minHeight = height;
	}
	public void setShadowVisible( boolean value ){
		shadowVisible = value;
		this.invalidateSelf();
	}
	@Override
	public boolean fitsWithin( RectF rectF ){
		// Both dimensions must reach their minimum. The minimums start at 0, so before setMinSize
		// any rectangle with non-negative size fits.
		if (( rectF.width() >= minWidth )&&( rectF.height() >= minHeight )){
			return true;
		} else {
			return false;
		}
	}
	
	public String getTitle(){
		return title;
	}
	public String getSubtitle(){
		return subtitle;
	}
	
	@Override
	public void draw( Canvas canvas ){
		if ( shadowVisible ){
			// The reused Rect avoids an allocation on every draw. The null source rectangle draws
			// the whole shadow bitmap, and the null paint uses default settings.
			this.copyBounds( bounds );
	        canvas.drawBitmap( shadowBitmap, null, bounds, null );
		}
		super.draw( canvas );
	}
}
