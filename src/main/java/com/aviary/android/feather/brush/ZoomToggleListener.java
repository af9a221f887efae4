/*
 * Toggles Zoom mode from a button's selected state; turning it off restores Erase or Draw from the
 * colour gallery's current position.
 */
package com.aviary.android.feather.brush;

import android.view.View;

class ZoomToggleListener implements View.OnClickListener {
	final BrushPanel panel;

	ZoomToggleListener( final BrushPanel panel ) {
		this.panel = panel;
	}

	@Override
	public void onClick( View v ) {
		// The button's selected flag is the toggle state itself; no separate field records it.
		v.setSelected( !v.isSelected() );
		if ( v.isSelected() ) {
			BrushPanel.setPaintMode( panel, PaintMode.Zoom );
		}
		else {
			// restore previous paint mode
			if ( panel.colorGallery.getSelectedItemPosition() == 0 || panel.colorGallery.getSelectedItemPosition() == panel.colorGallery.getAdapter().getCount() - 1 ) {
				// Leaving zoom reuses the edge rule: first or last colour entry means Erase, any
				// other means Draw.
				BrushPanel.setPaintMode( panel, PaintMode.Erase );
			}
			else {
				BrushPanel.setPaintMode( panel, PaintMode.Draw );
			}
			panel.updatePaint();
		}
	}
}
