/*
 * Base for brush-editor panels: it keeps the view built by a subclass's inflateView, an optional
 * listener and the image view whose display matrix it exposes. createView must run before getView
 * or setEnabled have a view, and notifyListener reports changes only while a listener is set and
 * the panel is active.
 */
package com.aviary.android.feather.brush;

import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;

import com.aviary.android.feather.library.services.EditorContext;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

abstract class BasePanel extends ToolPanel implements PanelView {

	protected View view;
	protected ImageViewTouch imageView;
	protected PanelListener listener;

	public BasePanel( EditorContext context ) {
		super( context );
	}

	public final View getView() {
		return this.view;
	}

	@Override
	public final View createView( LayoutInflater mInflater ) {
		view = inflateView( mInflater );
		return view;
	}

	@Override
	public final void setPanelListener( final PanelListener listener ) {
		this.listener = listener;
	}

	@Override
	public void setEnabled( boolean value ) {
		super.setEnabled( value );
		// getView() returns null until createView has run, so enabling before the view is created
		// throws.
		getView().setEnabled( value );
	}

	protected abstract View inflateView( LayoutInflater mInflater );

	@Override
	protected void onDispose() {
		listener = null;
		super.onDispose();
	}

	protected void notifyListener() {
		// Updates raised while the panel is inactive or after onDispose cleared the listener are
		// dropped silently.
		if ( null != listener && isActive() ) {
			listener.onPanelUpdated( this );
		}
	}

	@Override
	public Matrix getContentDisplayMatrix() {
		// Nothing here assigns imageView, so a subclass must set it before this is called.
		return this.imageView.getDisplayMatrix();
	}
}
