/*
 * Wraps one Filter taken from FilterService by tool type and builds controls to suit its class.
 * Value-adjustable and colour-matrix filters get a 0–200 seek bar; other filters get a scrolling
 * row of buttons. Buttons change the filter's settings or, for effect names, replace the filter
 * outright. Colour-matrix filters also send a ColorFilter preview through the handler. Point-mask
 * filters collect touch strokes instead. apply renders the current settings onto the editor bitmap
 * and returns a new image, or null when no branch matches or rendering throws.
 */
package com.aviary.android.feather.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.aviary.android.feather.library.filters.BaseFilter;
import com.aviary.android.feather.library.filters.ColorMatrixFilter;
import com.aviary.android.feather.library.filters.EnhanceFilter;
import com.aviary.android.feather.library.filters.EnhanceMode;
import com.aviary.android.feather.library.filters.Filter;
import com.aviary.android.feather.library.filters.FilterService;
import com.aviary.android.feather.library.filters.PointMaskFilter;
import com.aviary.android.feather.library.filters.RotateFlipFilter;
import com.aviary.android.feather.library.filters.ToolType;
import com.aviary.android.feather.library.filters.ValueAdjustable;
import com.aviary.android.feather.library.log.LogSink;
import com.aviary.android.feather.library.log.Logger;
import com.aviary.android.feather.library.log.LoggerType;
import com.aviary.android.feather.library.services.EditorContext;
import com.aviary.android.feather.library.services.PluginRegistry;
import com.aviary.android.feather.library.utils.PluginResources;

/** The filter tools: a value slider, enhance modes, rotate/flip, effect names, or brush strokes for the point filters. */
class FilterPanel extends ImagePanel implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, View.OnTouchListener {
	private final LogSink logger = Logger.createLogger( "FilterPanel", LoggerType.ConsoleLoggerType );
	private final FilterService service = new FilterService();
	private Filter filter;
	/**
	 * 100 is the neutral midpoint. It maps to factor 1.0 for colour matrices and to offset 0 for
	 * ValueAdjustable.
	 */
	private int value = 100, angle;
	private boolean flip;

	FilterPanel( EditorContext host, ToolType type ) {
		super( host );
		// May be null; inflateView then lists named effects instead.
		filter = service.getFilter( type );
	}

	@Override
	protected View inflateView( LayoutInflater inflater ) {
		Context context = getHost().getContext();
		if ( filter instanceof ValueAdjustable || filter instanceof ColorMatrixFilter ) {
			SeekBar bar = new SeekBar( context );
			// With a 0–200 range centred on 100, progress 150 means factor 1.5 or offset +50.
			bar.setMax( 200 );
			bar.setProgress( value );
			bar.setOnSeekBarChangeListener( this );
			return bar;
		}
		LinearLayout row = new LinearLayout( context );
		if ( filter instanceof EnhanceFilter ) {
			// One button per enhance mode. AUTOENHANCE is preselected, so applying without a tap
			// still has a mode.
			for ( EnhanceMode mode : EnhanceMode.values() ) addButton( row, mode.name(), mode );
			( (EnhanceFilter) filter ).setMode( EnhanceMode.AUTOENHANCE );
		} else if ( filter instanceof RotateFlipFilter ) {
			addButton( row, "\u21bb", "rotate" );
			addButton( row, "\u21c6", "flip" );
		} else if ( filter == null ) {
			try {
				PluginResources res = new PluginResources( context, context.getPackageName() );
				String[] names = PluginRegistry.getHostInfo( context ).filters;
				// Starts at index 1, so the first registered name gets no button. A null array
				// adds no buttons.
				for ( int i = 1; names != null && i < names.length; i++ ) addButton( row, res.getFilterName( names[i] ), names[i] );
			} catch ( Exception e ) {
				// On failure the row keeps whatever buttons were added before the exception.
				logger.error( e.getMessage() );
			}
		}
		HorizontalScrollView scroll = new HorizontalScrollView( context );
		scroll.addView( row );
		return scroll;
	}

	private void addButton( LinearLayout row, CharSequence label, Object tag ) {
		Button button = new Button( row.getContext() );
		button.setText( label );
		button.setTag( tag );
		button.setOnClickListener( this );
		row.addView( button );
	}

	@Override
	public void onActivate() {
		super.onActivate();
		// The stroke radius is a twentieth of the image width, so 1000 px gives 50.
		if ( filter instanceof PointMaskFilter ) {
			( (PointMaskFilter) filter ).setRadius( bitmap.getWidth() / 20f, bitmap.getWidth() );
			imageView.setOnTouchListener( this );
		}
	}

	@Override
	public void onClick( View v ) {
		Object tag = v.getTag();
		// Rotation steps by 90 modulo 360, so 270 goes to 0. Flip toggles. Any other tag is an
		// effect name that replaces the filter.
		if ( tag instanceof EnhanceMode ) ( (EnhanceFilter) filter ).setMode( (EnhanceMode) tag );
		else if ( "rotate".equals( tag ) ) ( (RotateFlipFilter) filter ).setAngle( angle = ( angle + 90 ) % 360 );
		else if ( "flip".equals( tag ) ) ( (RotateFlipFilter) filter ).setFlip( flip = !flip, false );
		else filter = service.getFilterByName( (String) tag );
		notifyListener();
	}

	@Override
	public void onProgressChanged( SeekBar bar, int progress, boolean fromUser ) {
		value = progress;
		// progress/100 is the factor, so 50 gives 0.5. The preview ColorFilter goes to the handler
		// as message 2.
		if ( filter instanceof ColorMatrixFilter ) handler.obtainMessage( 2, ( (ColorMatrixFilter) filter ).getColorFilter( value / 100f ) ).sendToTarget();
		notifyListener();
	}

	@Override
	public void onStartTrackingTouch( SeekBar bar ) {}

	@Override
	public void onStopTrackingTouch( SeekBar bar ) {}

	@Override
	public boolean onTouch( View v, MotionEvent e ) {
		// The cast holds because the touch listener is only installed for point-mask filters.
		PointMaskFilter mask = (PointMaskFilter) filter;
		float[] p = toImage( e );
		if ( e.getAction() == MotionEvent.ACTION_DOWN ) mask.startStroke( p );
		else mask.smoothStroke( p );
		// Points are stored as fractions of the bitmap size, so (500, 250) on a 1000×500 image
		// becomes (0.5, 0.5).
		mask.addPoint( p[0] / bitmap.getWidth(), p[1] / bitmap.getHeight() );
		return true;
	}

	@Override
	public Bitmap apply() {
		try {
			if ( filter instanceof ColorMatrixFilter ) return ( (ColorMatrixFilter) filter ).render( bitmap, value / 100f );
			if ( filter instanceof PointMaskFilter ) {
				// A mutable copy takes the mask in place, leaving the editor bitmap unchanged.
				Bitmap out = bitmap.copy( Bitmap.Config.ARGB_8888, true );
				( (PointMaskFilter) filter ).applyToBitmap( out );
				return out;
			}
			// Converts progress to an offset from -100 to 100.
			if ( filter instanceof ValueAdjustable ) ( (ValueAdjustable) filter ).setValue( (float) ( value - 100 ) );
			if ( filter instanceof EnhanceFilter ) return ( (EnhanceFilter) filter ).apply( bitmap, null, -1, -1 );
			if ( filter instanceof BaseFilter ) return ( (BaseFilter) filter ).apply( bitmap, null, -1, -1 );
		} catch ( Exception e ) {
			// Any failure falls through to null, and FeatherActivity then keeps its current
			// bitmap.
			e.printStackTrace();
		}
		return null;
	}
}
