/*
 * Adapter for the brush size gallery: each entry draws a size indicator scaled against the largest
 * size, and out-of-range positions get a blank item. getView marks the entry matching the panel's
 * selectedSizeIndex, and SizeItemListener reads sizes and selectability from this adapter.
 */
package com.aviary.android.feather.brush;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.aviary.android.feather.R;
import com.aviary.android.feather.drawing.DefaultItemDrawable;
import com.aviary.android.feather.drawing.ScaledDrawableWrapper;
import com.aviary.android.feather.drawing.SizeIndicatorDrawable;
import com.aviary.android.feather.utils.ViewFactory;

class SizeAdapter extends BaseAdapter {

	final BrushPanel panel;

	Resources resources;
	private int[] sizes;
	LayoutInflater inflater = ViewFactory.getInflater();

	public SizeAdapter( final BrushPanel panel, Context context, int[] resId ) {
		super();
		this.panel = panel;
		this.sizes = resId;
		resources = panel.getHost().getContext().getResources();
		// The last entry is taken as the maximum, so the array is expected in ascending order; an
		// empty array throws here.
		maxValue = sizes[sizes.length - 1];
	}

	/**
	 * Every position counts as selectable, so SizeItemListener always applies the blur radius.
	 */
	public boolean isSelectable( int position ) {
		return true;
	}

	@Override
	public int getCount() {
		return sizes.length;
	}

	@Override
	public Object getItem( int index ) {
		return sizes[index];
	}

	@Override
	public long getItemId( int index ) {
		return index;
	}

	int maxValue;

	@Override
	public View getView( int pos, View view, ViewGroup parent ) {

		boolean isPositionValid = pos >= 0 && pos < getCount();
		SizeIndicatorDrawable drawable = null;

		if ( view == null ) {

			if ( isPositionValid ) {
				view = inflater.inflate( R.layout.feather_checkbox_button, panel.sizeGallery, false );

				// The same indicator drawable is wrapped for both states, so one update changes
				// both backgrounds.
				drawable = new SizeIndicatorDrawable( 1, 0 );

				ScaledDrawableWrapper scaledNormal = new ScaledDrawableWrapper( resources, false, drawable, 1.0F, 0.4f );
				ScaledDrawableWrapper scaledSelected = new ScaledDrawableWrapper( resources, true, drawable, 1.0F, 0.4f );

				StateListDrawable stateListDrawable = new StateListDrawable();
				stateListDrawable.addState( new int[] { -android.R.attr.state_selected }, scaledNormal );
				stateListDrawable.addState( new int[] { android.R.attr.state_selected }, scaledSelected );

				view.setBackgroundDrawable( stateListDrawable );
				// The indicator is kept in the tag so a recycled view can be updated without
				// rebuilding its background.
				view.setTag( drawable );

			}
			else {
				// Out-of-range positions get a blank item with no indicator, so no tag is set.
				view = inflater.inflate( R.layout.feather_default_blank_gallery_item, panel.sizeGallery, false );
				view.setBackgroundDrawable( new DefaultItemDrawable( resources, false ) );
			}
		}
		else {

			if ( isPositionValid ) {
				drawable = (SizeIndicatorDrawable) view.getTag();
			}
		}

		if ( isPositionValid && drawable != null ) {
			// The indicator is drawn as a fraction of the largest size: with sizes {10, 20, 40},
			// entry 20 gives 20 / 40 = 0.5.
			drawable.update( (float) ( (Integer) getItem( pos ) ) / (float) maxValue, 0 );
		}

		// Applied to every view, including blank items, so a recycled view does not keep a stale
		// selection.
		view.setSelected( pos == panel.selectedSizeIndex );
		return view;
	}
}
