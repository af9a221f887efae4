package com.aviary.android.feather.brush;

import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;

/** A tool panel with its own controls view. */
public interface PanelView {
	View createView( LayoutInflater inflater );

	void setPanelListener( PanelListener listener );

	Matrix getContentDisplayMatrix();
}
