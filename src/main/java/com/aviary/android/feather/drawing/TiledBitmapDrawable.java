/*
 * Fills its bounds with a bitmap taken from a resource, repeated horizontally and stretched
 * vertically so that one tile spans the height of the bounds.
 */
package com.aviary.android.feather.drawing;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class TiledBitmapDrawable extends Drawable {
	private Bitmap bitmap = null;
	private Shader shader;
	private Paint paint;
	private Rect bounds;
	private Matrix matrix;

	public TiledBitmapDrawable(Resources res, int resourceid) {
		// A resource that fails to load or is not a BitmapDrawable throws here and is swallowed,
		// leaving bitmap and shader null. The paint then has no shader and draws its plain color.
		try {
			BitmapDrawable d = (BitmapDrawable) res.getDrawable( resourceid );
			bitmap = d.getBitmap();
		} catch ( Exception e ) {}

		paint = new Paint();
		bounds = new Rect();
		matrix = new Matrix();

		if ( null != bitmap ) {
			shader = new BitmapShader( bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP );
			paint.setShader( shader );
		}
	}

	@Override
	public void draw( Canvas canvas ) {
		copyBounds( bounds );
		// Fills only the bounds, not the whole canvas clip.
		canvas.drawRect( bounds, paint );
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	protected void onBoundsChange( Rect bounds ) {
		super.onBoundsChange( bounds );
		if ( null == bitmap ) return;

		// Scales the shader vertically so the bitmap's height maps to the bounds' height; for
		// example, a 20-pixel bitmap in 60-pixel bounds gives sy of 3. The horizontal scale stays
		// 1, so tiles repeat at their native width. The scaling is about the canvas origin, not
		// about bounds.top.
		float sy = (float) bounds.height() / (float) bitmap.getHeight();
		matrix.setScale( 1, sy );
		shader.setLocalMatrix( matrix );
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
