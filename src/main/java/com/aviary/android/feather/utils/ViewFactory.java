/*
 * Static UI helpers sharing one application context: grid column counts from screen size, an icon
 * composited from three drawables, a lazily cached inflater and a toast-based progress view.
 * setContext must run before any other method, since each reads appContext.
 */
package com.aviary.android.feather.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.aviary.android.feather.R;
import com.aviary.android.feather.graphics.AnimatedSpinnerDrawable;
import com.aviary.android.feather.library.graphics.drawable.BitmapWrapperDrawable;
import com.aviary.android.feather.widget.CustomToast;

public class ViewFactory {
	
	private static Context appContext;
	private static LayoutInflater inflater;
	
	public static int defaultColumnCount() {
		return columnCount( 0 );
	}
	
	public static int columnCount( int itemWidth ) {
		DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
		// Screen width in inches, e.g. 1080 px at 480 dpi gives 2.25, so columns starts at
		// ceil(4.5)=5.
		double size = (double) metrics.widthPixels / metrics.densityDpi;
		int columns = (int) Math.ceil( size * 2 );
		// If those columns don't fit, e.g. itemWidth 300 needs 1500 px, use 1080/300=3; with
		// itemWidth 0 this never triggers and the count is clamped to 3..10.
		if ( columns * itemWidth > metrics.widthPixels ) {
			columns = metrics.widthPixels / itemWidth;
		}
		else {
			columns = Math.min( Math.max( columns, 3 ), 10 );
		}

		return columns;
	}
	
	public static Drawable combineDrawables( Drawable source, Drawable overlay, Drawable left ) {
		int w = source.getIntrinsicWidth();
		int h = source.getIntrinsicHeight();
		source.setBounds( 0, 0, w, h );

		Bitmap result = Bitmap.createBitmap( w, h, Bitmap.Config.ARGB_8888 );
		Canvas c = new Canvas( result );
		source.draw( c );
		

		// Overlay is shrunk to two thirds and centred: w=90 gives 60 wide at offset 15, bounds 15
		// to 75.
		float new_w = w / 1.5f;
		float new_h = h / 1.5f;
		float offset_w = ( w - new_w ) / 2; 
		float offset_h = ( h - new_h ) / 2; 

		overlay.setBounds( (int) offset_w, (int) offset_h, (int) ( new_w + offset_w ), (int) ( new_h + offset_h ) );
		overlay.setColorFilter( new PorterDuffColorFilter( 0xffffffff, PorterDuff.Mode.MULTIPLY ) );
		overlay.setFilterBitmap( true );
		overlay.draw( c );
		
		if( null != left ) {
			// The optional badge covers the top-left corner at w/2.5 by h/2.5, 36x36 for a 90x90
			// source.
			left.setBounds( 0, 0, (int)(w/2.5), (int)(h/2.5)  );
			left.draw( c );
		}
		
		return new BitmapWrapperDrawable( result );
	}
	
	public static LayoutInflater getInflater() {
		// Created once on first use and reused afterward.
		if ( inflater == null ) {
			inflater = (LayoutInflater) appContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		}
		return inflater;
	}

	public static void setContext( Context context ) {
		appContext = context;
	}

	public static CustomToast createProgressView() {
		
		CustomToast progress = CustomToast.make( appContext, -1 );
		View content = getInflater().inflate( R.layout.feather_progress_view, null );
		AnimatedSpinnerDrawable drawable = new AnimatedSpinnerDrawable( appContext.getResources(), R.drawable.feather_spinner_white_76, 12, 100 );
		ProgressBar pb = (ProgressBar) content.findViewById( R.id.progress );
		pb.setIndeterminateDrawable( drawable );

		progress.setView(  content );
		
		return progress;
	}
}
