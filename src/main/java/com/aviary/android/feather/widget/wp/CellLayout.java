/*
 * Divides the view into a numCols x numRows grid of equal cells. Each child is measured and placed
 * over the cells its CellLayoutParams name. findVacantCell marks the occupied cells, then scans
 * row by row for the first spot where the requested span fits without overlap.
 */
package com.aviary.android.feather.widget.wp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** A grid of numCols x numRows equal cells; each child sits in the cells its CellLayoutParams name. */
public class CellLayout extends ViewGroup {
	private int numCols = 1, numRows = 1;

	public CellLayout( Context context, AttributeSet attrs ) {
		super( context, attrs );
	}

	public void setNumCols( int cols ) {
		numCols = cols;
		requestLayout();
	}

	public CellSlot findVacantCell( int spanX, int spanY ) {
		// The occupancy grid is stored row-major: cell (x, y) is at index y * numCols + x.
		boolean[] used = new boolean[numCols * numRows];
		for ( int i = 0; i < getChildCount(); i++ ) {
			CellLayoutParams lp = (CellLayoutParams) getChildAt( i ).getLayoutParams();
			for ( int x = lp.cellX; x < lp.cellX + lp.spanX; x++ )
				for ( int y = lp.cellY; y < lp.cellY + lp.spanY; y++ )
					if ( x < numCols && y < numRows ) used[y * numCols + x] = true;
		}
		// The scan goes top to bottom, then left to right, and the first fit wins. With 3 columns
		// and 1 row, and a child at (0,0) spanning 2, a 1x1 request returns (2,0). It returns null
		// when nothing fits or the span is larger than the grid.
		for ( int y = 0; y + spanY <= numRows; y++ )
			for ( int x = 0; x + spanX <= numCols; x++ ) {
				boolean free = true;
				for ( int i = x; i < x + spanX; i++ )
					for ( int j = y; j < y + spanY; j++ )
						free &= !used[j * numCols + i];
				if ( free ) return new CellSlot( x, y, spanX, spanY );
			}
		return null;
	}

	@Override
	protected void onMeasure( int widthSpec, int heightSpec ) {
		int w = MeasureSpec.getSize( widthSpec ), h = MeasureSpec.getSize( heightSpec );
		for ( int i = 0; i < getChildCount(); i++ ) {
			CellLayoutParams lp = (CellLayoutParams) getChildAt( i ).getLayoutParams();
			// Cell size uses integer division. A 100 px width with 3 columns gives 33 px cells, so
			// a span of 2 is 66 px.
			getChildAt( i ).measure( MeasureSpec.makeMeasureSpec( w / numCols * lp.spanX, MeasureSpec.EXACTLY ),
					MeasureSpec.makeMeasureSpec( h / numRows * lp.spanY, MeasureSpec.EXACTLY ) );
		}
		setMeasuredDimension( w, h );
	}

	@Override
	protected void onLayout( boolean changed, int l, int t, int r, int b ) {
		// Layout uses the same truncated cell size, so any leftover pixels at the right and bottom
		// stay empty.
		int cw = ( r - l ) / numCols, ch = ( b - t ) / numRows;
		for ( int i = 0; i < getChildCount(); i++ ) {
			View child = getChildAt( i );
			CellLayoutParams lp = (CellLayoutParams) child.getLayoutParams();
			child.layout( lp.cellX * cw, lp.cellY * ch, ( lp.cellX + lp.spanX ) * cw, ( lp.cellY + lp.spanY ) * ch );
		}
	}
}
