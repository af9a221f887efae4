/*
 * Draws captions onto a mutable copy of the editor image. After every text change it repaints the
 * original bitmap first, so old text never piles up. Plain mode centres one field's text. Meme
 * mode draws two fields as full-width bands at the top and bottom. apply returns the copy.
 */
package com.aviary.android.feather.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.aviary.android.feather.library.graphics.drawable.TextCursorDrawable;
import com.aviary.android.feather.library.graphics.drawable.TextDrawable;
import com.aviary.android.feather.library.services.EditorContext;

/** TEXT: a caption centred on the image. MEME: captions across the top and bottom. */
class TextPanel extends ImagePanel implements TextWatcher {
	private final boolean meme;
	private EditText top, bottom;
	private Bitmap canvasBitmap;

	TextPanel( EditorContext host, boolean meme ) {
		super( host );
		this.meme = meme;
	}

	@Override
	protected View inflateView( LayoutInflater inflater ) {
		Context context = getHost().getContext();
		LinearLayout root = new LinearLayout( context );
		root.setOrientation( LinearLayout.VERTICAL );
		top = new EditText( context );
		top.addTextChangedListener( this );
		root.addView( top, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
		if ( meme ) {
			bottom = new EditText( context );
			bottom.addTextChangedListener( this );
			root.addView( bottom, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
		}
		return root;
	}

	@Override
	public void onActivate() {
		super.onActivate();
		canvasBitmap = showCopy();
	}

	@Override
	public Bitmap apply() {
		return canvasBitmap;
	}

	private void render() {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		Canvas canvas = new Canvas( canvasBitmap );
		// Restores the original before drawing, which wipes the previous captions.
		canvas.drawBitmap( bitmap, 0, 0, null );
		if ( meme ) {
			drawCaption( canvas, top.getText().toString(), 0 );
			// The band is h/7 + h/20 tall, so for h = 700 it is 100 + 35 = 135, starting at y =
			// 565 and ending at the bottom edge.
			drawCaption( canvas, bottom.getText().toString(), h - h / 7 - h / 20 );
		} else if ( top.length() > 0 ) {
			TextDrawable text = new TextDrawable( "", 16 );
			text.setColor( 0xff000000 );
			// Text size is an eighth of the image height, so 800 px gives 100.
			text.setTextSizePx( h / 8f );
			text.setText( top.getText().toString() );
			// Uses the intrinsic size after the text is set, so the caption is centred on the
			// image.
			int x = ( w - text.getIntrinsicWidth() ) / 2, y = ( h - text.getIntrinsicHeight() ) / 2;
			text.setBounds( x, y, x + text.getIntrinsicWidth(), y + text.getIntrinsicHeight() );
			text.draw( canvas );
		}
		notifyListener();
		imageView.invalidate();
	}

	private void drawCaption( Canvas canvas, String caption, int y ) {
		// An empty caption draws nothing.
		if ( caption.length() == 0 ) return;
		int w = canvasBitmap.getWidth(), h = canvasBitmap.getHeight();
		TextCursorDrawable text = new TextCursorDrawable( caption, 16, Typeface.DEFAULT_BOLD );
		text.setColor( 0xff000000 );
		text.setSize( w, h );
		text.setBounds( 0, y, w, y + h / 7 + h / 20 );
		text.draw( canvas );
	}

	@Override
	public void afterTextChanged( Editable s ) {
		// Edits made before onActivate creates the copy are not rendered.
		if ( canvasBitmap != null ) render();
	}

	@Override
	public void beforeTextChanged( CharSequence s, int start, int count, int after ) {}

	@Override
	public void onTextChanged( CharSequence s, int before, int start, int count ) {}
}
