package com.aviary.android.feather.brush;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.view.MotionEvent;

import com.aviary.android.feather.library.services.EditorContext;

/** A panel working on the editor's image; previews reach the editor through its handler. */
abstract class ImagePanel extends BasePanel {
	PanelListener imageListener, overlayListener;
	final Handler handler = new MessageHandler( this );
	protected Bitmap bitmap;

	ImagePanel( EditorContext host ) {
		super( host );
		imageView = host.getImageView();
	}

	@Override
	public void onActivate() {
		super.onActivate();
		bitmap = getHost().getBitmap();
		imageListener = overlayListener = listener;
	}

	@Override
	protected void onDispose() {
		imageListener = overlayListener = null;
		imageView.setOnTouchListener( null );
		super.onDispose();
	}

	boolean isAttached() {
		return imageView.getDrawable() != null;
	}

	boolean isOverlayReady() {
		return isActive();
	}

	/** Shows a working copy of the image and returns it. */
	protected Bitmap showCopy() {
		Bitmap copy = bitmap.copy( Bitmap.Config.ARGB_8888, true );
		imageView.setImageBitmap( copy );
		return copy;
	}

	/** The touch point in image pixels. */
	protected float[] toImage( MotionEvent e ) {
		Matrix inverse = new Matrix();
		imageView.getImageViewMatrix().invert( inverse );
		float[] p = { e.getX(), e.getY() };
		inverse.mapPoints( p );
		return p;
	}
}
