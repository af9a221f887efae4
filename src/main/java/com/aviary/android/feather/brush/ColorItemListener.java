/*
 * Reacts to scrolling in the brush colour gallery by setting the panel's colour, paint and paint
 * mode. While scrolling it only previews the brush through BrushPanel.updateBrush; when scrolling
 * ends it commits the choice, leaving Zoom mode and switching between Draw and Erase according to
 * whether an edge entry was chosen. The first and last gallery entries are treated as erasers.
 */
package com.aviary.android.feather.brush;

import android.view.View;
import android.widget.Adapter;

import com.aviary.android.feather.widget.ItemsAdapterView;
import com.aviary.android.feather.widget.OnItemsScrollListener;

class ColorItemListener implements OnItemsScrollListener {
	final BrushPanel panel;

	ColorItemListener( final BrushPanel panel ) {
		this.panel = panel;
	}

	@Override
	public void onScrollFinished( ItemsAdapterView parent, View view, int position, long id ) {
			
		// The colour is read from the adapter at the settled position before the eraser check can
		// override it.
		panel.color = (Integer) ( (Adapter) parent.getAdapter() ).getItem( position );
		boolean isErasing = position == 0 || position == parent.getAdapter().getCount() - 1;

		if ( isErasing ) {
			// Erasing uses colour 0 rather than the adapter value of the edge entry.
			panel.color = 0;
		}

		panel.paint.setColor( panel.color );

		// Choosing a colour always leaves Zoom mode, landing in Erase or Draw by the chosen entry.
		if ( panel.getPaintMode() == PaintMode.Zoom ) {
			if ( isErasing ) {
				BrushPanel.setPaintMode( panel, PaintMode.Erase );
			} else {
				BrushPanel.setPaintMode( panel, PaintMode.Draw );
			}
		} else {
			// Outside Zoom the mode is only changed when it differs, so setPaintMode is not called
			// again for the same mode.
			if ( isErasing && panel.getPaintMode() != PaintMode.Erase ) {
				BrushPanel.setPaintMode( panel, PaintMode.Erase );
			} else if ( !isErasing && panel.getPaintMode() != PaintMode.Draw ) {
				BrushPanel.setPaintMode( panel, PaintMode.Draw );
			}
		}

		// The paint is updated before the panel is told of the selection and the brush preview is
		// redrawn.
		panel.updatePaint();
		panel.onColorSelected( view, position );
		panel.refreshBrush();
	}

	@Override
	public void onScrollStarted( ItemsAdapterView parent, View view, int position, long id ) {
		// Starting a scroll first ends any touch in progress and leaves Zoom so that the preview
		// reflects drawing.
		panel.onTouchUp();
		if ( panel.getPaintMode() == PaintMode.Zoom ) {
			BrushPanel.setPaintMode( panel, PaintMode.Draw );
		}
	}
	
	@Override
	public void onScroll( ItemsAdapterView parent, View selected, int selectedIndex, long id ) {
		
		boolean isErasing = selectedIndex == 0 || selectedIndex == parent.getAdapter().getCount() - 1;

		if ( isErasing ) {
			// The preview passes -1 as colour and true for the erase flag instead of an adapter
			// colour.
			BrushPanel.updateBrush( panel, panel.brushSize, -1, panel.blurRadius, true );
		} else {
			BrushPanel.updateBrush( panel, panel.brushSize, panel.colors[selectedIndex], panel.blurRadius, false );
		}
	}
}
