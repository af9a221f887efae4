/*
 * Cell position and span of a CellLayout child; CellLayout sizes the child from its cells, not
 * from the MATCH_PARENT base size.
 */
package com.aviary.android.feather.widget.wp;

import android.view.ViewGroup;

public class CellLayoutParams extends ViewGroup.LayoutParams {
	public final int cellX, cellY, spanX, spanY;

	public CellLayoutParams( int cellX, int cellY, int spanX, int spanY ) {
		super( MATCH_PARENT, MATCH_PARENT );
		this.cellX = cellX;
		this.cellY = cellY;
		this.spanX = spanX;
		this.spanY = spanY;
	}
}
