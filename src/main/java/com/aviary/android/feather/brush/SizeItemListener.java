/*
 * Reacts to scrolling in the brush size gallery by setting the panel's brush size and blur mask
 * filter. While scrolling it previews the brush with the current colour, or as an eraser when the
 * colour gallery sits on an edge entry; when scrolling ends it commits size and paint and notifies
 * the panel.
 */
package com.aviary.android.feather.brush;

import android.graphics.BlurMaskFilter;
import android.view.View;

import com.aviary.android.feather.widget.ItemsAdapterView;
import com.aviary.android.feather.widget.OnItemsScrollListener;

class SizeItemListener implements OnItemsScrollListener {
	final BrushPanel panel;

	SizeItemListener( final BrushPanel panel ) {
		this.panel = panel;
	}

	@Override
	public void onScrollFinished(ItemsAdapterView parent, View view, int position, long id) {
		// The size comes from the panel's size gallery adapter, not from the parent passed in.
		panel.brushSize = (Integer)( panel.sizeGallery.getAdapter().getItem( position ) );

		// determine if this is a masked area

		if ( ( (SizeAdapter) panel.sizeGallery.getAdapter() ).isSelectable( position ) ) {
			// Since SizeAdapter reports every position as selectable, this branch always runs and
			// the null filter branch is not reached.
			panel.paint.setMaskFilter( new BlurMaskFilter( panel.blurRadius, BlurMaskFilter.Blur.NORMAL ) );
		}
		else {
			panel.paint.setMaskFilter( null );
		}

		panel.updatePaint();
		panel.onSizeSelected( view, position );
		panel.refreshBrush();
	}

	@Override
	public void onScrollStarted( ItemsAdapterView parent, View view, int position, long id ) {
		panel.onTouchUp();
		if ( panel.getPaintMode() == PaintMode.Zoom ) {
			BrushPanel.setPaintMode( panel, PaintMode.Draw );
		}
	}
	
	@Override
	public void onScroll( ItemsAdapterView parent, View selected, int selectedIndex, long id ) {
		SizeAdapter adapter = (SizeAdapter) parent.getAdapter();
		Integer size = (Integer) adapter.getItem( selectedIndex );
		
		// Non-selectable sizes would preview without blur; the radius otherwise comes from the
		// panel.
		int radius = adapter.isSelectable( selectedIndex ) ? panel.blurRadius : 0;

		// Erasing depends on the colour gallery, not on this gallery: its first or last position
		// means erase.
		boolean isErasing = panel.colorGallery.getSelectedItemPosition() == 0 || panel.colorGallery.getSelectedItemPosition() == panel.colorGallery.getAdapter().getCount() - 1;
		if( isErasing ){
			BrushPanel.updateBrush( panel, size, -1, radius, true );
		}
		else {
			BrushPanel.updateBrush( panel, size, panel.color, radius, false );
		} 
	}
}
