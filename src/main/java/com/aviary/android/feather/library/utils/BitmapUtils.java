/*
 * Scales bitmaps down to fit a box, and builds framed thumbnails with the image centred on a
 * drawable frame.
 */
package com.aviary.android.feather.library.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class BitmapUtils {
	/** Scales down to fit maxW x maxH keeping the ratio; a bitmap that fits is returned as is. */
	public static Bitmap resizeBitmap( Bitmap src, int maxW, int maxH, ResizeMode mode, int rotation ) {
		// For a 400x300 image fitting 200x200, scale = min(0.5, 0.667) = 0.5, which gives 200x150.
		float scale = Math.min( (float) maxW / src.getWidth(), (float) maxH / src.getHeight() );
		// If either limit is below 1, or the image already fits (scale 1 or more), the same
		// instance comes back and is never enlarged.
		if ( maxW < 1 || maxH < 1 || scale >= 1 ) return src;
		// Each side is at least 1 px, so very thin images do not round down to zero.
		return Bitmap.createScaledBitmap( src, Math.max( 1, (int) ( src.getWidth() * scale ) ), Math.max( 1, (int) ( src.getHeight() * scale ) ), true );
	}

	public static Bitmap createThumbnail( Bitmap src, int w, int h, RotationType rotation, ResizeMode mode, Paint paint, Drawable frame, int framePadding, float radius ) {
		Bitmap result = Bitmap.createBitmap( w, h, Bitmap.Config.ARGB_8888 );
		Canvas canvas = new Canvas( result );
		frame.setBounds( 0, 0, w, h );
		frame.draw( canvas );
		// The image is fitted inside the thumbnail minus framePadding. Centring then leaves half
		// the padding on each side.
		Bitmap inner = resizeBitmap( src, w - framePadding, h - framePadding, mode, 0 );
		canvas.drawBitmap( inner, ( w - inner.getWidth() ) / 2f, ( h - inner.getHeight() ) / 2f, paint );
		// Only a scaled copy is recycled. When resizeBitmap returned src itself, the caller's
		// bitmap is left alone.
		if ( inner != src ) inner.recycle();
		return result;
	}
}
