/*
 * Adapter for the colour gallery of a BrushPanel that builds one button per entry of an int colour
 * array. Each button gets a selected/unselected background and either shows a tinted colour mask
 * or, for the first and last entries, an eraser view. getView reads the panel's colorGallery as
 * parent and its selectedColorIndex to mark the current choice.
 */
package com.aviary.android.feather.brush;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.aviary.android.feather.R;
import com.aviary.android.feather.drawing.DefaultItemDrawable;
import com.aviary.android.feather.drawing.ScaledDrawableWrapper;

class ColorAdapter extends BaseAdapter {

	/**
	 * Supplies the gallery used as inflate parent and the selected index compared in getView.
	 */
	final BrushPanel panel;

	Resources resources;
	private int[] colors;
	LayoutInflater inflater;

	public ColorAdapter( final BrushPanel panel, Context context, int[] array ) {
		super();
		this.panel = panel;
		inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		this.colors = array;
		resources = panel.getHost().getContext().getResources();
	}

	@Override
	public int getCount() {
		return colors.length;
	}

	@Override
	public Object getItem( int index ) {
		return colors[index];
	}

	@Override
	public long getItemId( int index ) {
		// Every item reports id 0, so ids cannot tell items apart.
		return 0;
	}

	@Override
	public View getView( int pos, View view, ViewGroup parent ) {

		// The gallery may ask for positions outside the array, for example as padding, and those
		// get a blank checkbox layout instead of a colour button.
		boolean isPositionValid = pos >= 0 && pos < getCount();

		View holder = null;
		ImageView colorMask = null;

		if ( view == null ) {

			if ( isPositionValid ) {
				view = inflater.inflate( R.layout.feather_color_button, panel.colorGallery, false );

				ScaledDrawableWrapper scaledNormal = new ScaledDrawableWrapper( resources, false, null, 1.0F, 20 );
				ScaledDrawableWrapper scaledSelected = new ScaledDrawableWrapper( resources, true, null, 1.0F, 20 );

				StateListDrawable stateListDrawable = new StateListDrawable();
				// The negative attribute matches the unselected state, so the two entries cover
				// both selection states.
				stateListDrawable.addState( new int[] { -android.R.attr.state_selected }, scaledNormal );
				stateListDrawable.addState( new int[] { android.R.attr.state_selected }, scaledSelected );

				holder = view.findViewById( R.id.rubber );
				colorMask = (ImageView) view.findViewById( R.id.color_mask );

				view.setBackgroundDrawable( stateListDrawable );
			}
			else {
				view = inflater.inflate( R.layout.feather_checkbox_button, panel.colorGallery, false );
				view.setBackgroundDrawable( new DefaultItemDrawable( resources, false ) );
			}
		}
		else {

			// A reused view already carries its background, so only the two child views need to be
			// found again.
			if ( isPositionValid ) {
				holder = view.findViewById( R.id.rubber );
				colorMask = (ImageView) view.findViewById( R.id.color_mask );
			}
		}

		if ( isPositionValid ) {
			int color = (Integer)( getItem( pos ) );
			// The first and last entries act as erasers whatever colour value they hold: with 5
			// colours, positions 0 and 4 erase and positions 1 to 3 paint.
			boolean isErasing = ( pos == 0 || pos == getCount() - 1 );

			// Selection is reset on every bind because recycled views keep the state of the item
			// they showed before.
			view.setSelected( pos == panel.selectedColorIndex );

			if ( !isErasing ) {
				// set the color to the current positioned bean color
				LayerDrawable layerDrawable = (LayerDrawable) colorMask.getDrawable();
				// mutate() gives this button its own drawable state, so setting the colour does
				// not change other buttons that share the same layer resource.
				GradientDrawable colorShape = (GradientDrawable) layerDrawable.findDrawableByLayerId( R.id.masked ).mutate();
				colorShape.setColor( color );

				colorMask.setVisibility( View.VISIBLE );
				// The mask and the eraser view are exclusive: exactly one is visible per colour
				// button.
				holder.setVisibility( View.GONE );
			}
			else {
				colorMask.setVisibility( View.GONE );
				holder.setVisibility( View.VISIBLE );
			}
		}
		return view;
	}
}
