/*
 * Lets the user paint freehand onto a mutable copy of the editor image. onActivate shows the copy,
 * wraps it in a Canvas and routes the image view's touches here. Each touch is mapped to image
 * pixels and drawn as a dot or line with a round, blurred stroke paint. updatePaint rebuilds that
 * paint from the mode, size and colour. In Erase mode the paint takes its pixels from the unedited
 * bitmap through a shader. apply returns the painted copy.
 */
package com.aviary.android.feather.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aviary.android.feather.R;
import com.aviary.android.feather.drawing.CircleDrawable;
import com.aviary.android.feather.library.services.EditorContext;
import com.aviary.android.feather.widget.Gallery;

/** DRAWING: paints strokes of the chosen colour and size on the image; the end colour slots erase back to the original. */
class BrushPanel extends ImagePanel implements View.OnTouchListener {
	Gallery colorGallery, sizeGallery;
	/**
	 * The colour starts at the second entry of the colour array, and the blur radius is fixed at
	 * 2.
	 */
	int selectedColorIndex = 1, selectedSizeIndex, color, brushSize, blurRadius = 2;
	int[] colors, sizes;
	final Paint paint = new Paint( Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG );
	private PaintMode paintMode = PaintMode.Draw;
	private Bitmap canvasBitmap;
	private Canvas canvas;
	private float[] last;
	private final CircleDrawable brushPreview = new CircleDrawable( 1 );

	BrushPanel( EditorContext host ) {
		super( host );
		colors = host.getContext().getResources().getIntArray( R.array.feather_default_colors );
		sizes = host.getContext().getResources().getIntArray( R.array.feather_brush_sizes );
		// Starts at the middle size, so five sizes give index 2.
		selectedSizeIndex = sizes.length / 2;
		brushSize = sizes[selectedSizeIndex];
		color = colors[selectedColorIndex];
		paint.setStyle( Paint.Style.STROKE );
		paint.setStrokeCap( Paint.Cap.ROUND );
		paint.setStrokeJoin( Paint.Join.ROUND );
		paint.setMaskFilter( new BlurMaskFilter( blurRadius, BlurMaskFilter.Blur.NORMAL ) );
	}

	@Override
	protected View inflateView( LayoutInflater inflater ) {
		Context context = getHost().getContext();
		// 56 dp in pixels, which is 112 px at density 2. It sets the gallery heights and the side
		// of the square preview and zoom cells.
		int h = (int) ( 56 * context.getResources().getDisplayMetrics().density );
		LinearLayout root = new LinearLayout( context );
		root.setOrientation( LinearLayout.VERTICAL );
		colorGallery = new Gallery( context );
		colorGallery.setAdapter( new ColorAdapter( this, context, colors ) );
		colorGallery.setOnItemsScrollListener( new ColorItemListener( this ) );
		root.addView( colorGallery, LinearLayout.LayoutParams.MATCH_PARENT, h );
		LinearLayout row = new LinearLayout( context );
		sizeGallery = new Gallery( context );
		sizeGallery.setAdapter( new SizeAdapter( this, context, sizes ) );
		sizeGallery.setOnItemsScrollListener( new SizeItemListener( this ) );
		// Zero width with weight 1 gives the size gallery whatever row width the two h-by-h
		// squares leave.
		row.addView( sizeGallery, new LinearLayout.LayoutParams( 0, h, 1 ) );
		ImageView preview = new ImageView( context );
		preview.setImageDrawable( brushPreview );
		row.addView( preview, h, h );
		Button zoom = new Button( context );
		zoom.setText( "\u2315" );
		zoom.setOnClickListener( new ZoomToggleListener( this ) );
		row.addView( zoom, h, h );
		root.addView( row );
		return root;
	}

	@Override
	public void onActivate() {
		super.onActivate();
		// Strokes go into the shown copy, so they appear live while the base bitmap stays
		// untouched for the erase shader.
		canvasBitmap = showCopy();
		canvas = new Canvas( canvasBitmap );
		imageView.setOnTouchListener( this );
		// Posted, so the initial gallery selections run on a later pass of the handler's loop
		// rather than inside onActivate.
		handler.post( new GalleryUpdateRunnable( this, colorGallery, (BaseAdapter) colorGallery.getAdapter(), selectedColorIndex ) );
		handler.post( new GalleryUpdateRunnable( this, sizeGallery, (BaseAdapter) sizeGallery.getAdapter(), selectedSizeIndex ) );
	}

	@Override
	public Bitmap apply() {
		// Ends any open stroke before the copy is handed over.
		onTouchUp();
		return canvasBitmap;
	}

	PaintMode getPaintMode() {
		return paintMode;
	}

	static void setPaintMode( BrushPanel panel, PaintMode mode ) {
		panel.paintMode = mode;
		// The paint is rebuilt at once, so the next stroke uses the new mode.
		panel.updatePaint();
	}

	/** Erasing paints the original image back; drawing paints the colour. */
	void updatePaint() {
		paint.setStrokeWidth( brushSize );
		if ( paintMode == PaintMode.Erase ) {
			// The bitmap and the canvas copy share coordinates, so an erase stroke puts back the
			// original pixels at the same place. The opaque colour keeps the shader at full alpha.
			paint.setShader( new BitmapShader( bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP ) );
			paint.setColor( 0xff000000 );
		} else {
			paint.setShader( null );
			paint.setColor( color );
		}
	}

	static void updateBrush( BrushPanel panel, int size, int color, int blurRadius, boolean erase ) {
		// Size is a diameter, so size 20 gives radius 10.
		panel.brushPreview.setRadius( size / 2f );
		panel.brushPreview.setColor( color );
		panel.brushPreview.setBlur( blurRadius );
		panel.brushPreview.setStyle( erase ? Paint.Style.STROKE : Paint.Style.FILL );
		panel.brushPreview.invalidateSelf();
	}

	void refreshBrush() {
		// In erase mode the preview uses -1, which as an ARGB int is opaque white, drawn as an
		// outline.
		updateBrush( this, brushSize, paintMode == PaintMode.Erase ? -1 : color, blurRadius, paintMode == PaintMode.Erase );
	}

	void onColorSelected( View view, int position ) {
		selectedColorIndex = position;
	}

	void onSizeSelected( View view, int position ) {
		selectedSizeIndex = position;
	}

	void selectGalleryItem( Gallery gallery, BaseAdapter adapter, int position ) {
		gallery.selectItem( position );
		adapter.notifyDataSetChanged();
	}

	void onTouchUp() {
		last = null;
	}

	@Override
	public boolean onTouch( View v, MotionEvent e ) {
		// Returning false leaves the touch to the image view itself, so zoom mode pans and zooms
		// instead of painting.
		if ( paintMode == PaintMode.Zoom ) return false;
		float[] p = toImage( e );
		switch ( e.getAction() ) {
			case MotionEvent.ACTION_DOWN:
				last = p;
				// A tap with no movement still leaves a dot.
				canvas.drawPoint( p[0], p[1], paint );
				break;
			case MotionEvent.ACTION_MOVE:
				// Joins the previous point to this one. After an up event last is null, so a new
				// stroke never links to the old one.
				if ( last != null ) canvas.drawLine( last[0], last[1], p[0], p[1], paint );
				last = p;
				break;
			default:
				// Up, cancel and any other action end the stroke.
				onTouchUp();
		}
		notifyListener();
		// The canvas changed the bitmap in place, so the view must be redrawn.
		imageView.invalidate();
		return true;
	}
}
