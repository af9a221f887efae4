/*
 * An immutable cell region, as returned by CellLayout.findVacantCell.
 */
package com.aviary.android.feather.widget.wp;

public class CellSlot {
	public final int cellX, cellY, spanX, spanY;

	public CellSlot( int cellX, int cellY, int spanX, int spanY ) {
		this.cellX = cellX;
		this.cellY = cellY;
		this.spanX = spanX;
		this.spanY = spanY;
	}
}
