/*
 * Pages the sticker pack list into grids: each adapter position is one page of owner.pageSize
 * packs, laid out in a CellLayout with owner.columns columns. getCount reports pages while
 * getRawCount reports packs, and getView maps a page to its pack range, picks a label and artwork
 * for each pack, and binds each cell to a PackClickListener that reports the chosen pack back to
 * the panel.
 */
package com.aviary.android.feather.brush;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aviary.android.feather.R;
import com.aviary.android.feather.utils.ViewFactory;
import com.aviary.android.feather.library.content.ContentFlags;
import com.aviary.android.feather.library.services.BundledStickerPack;
import com.aviary.android.feather.library.services.StickerPack;
import com.aviary.android.feather.widget.wp.CellLayout;
import com.aviary.android.feather.widget.wp.CellLayoutParams;
import com.aviary.android.feather.widget.wp.CellSlot;

class PackAdapter extends ArrayAdapter<StickerPack> {
	final StickerPanel owner;
	int layoutRes;
	boolean firstLoad = true;
	int itemLayoutRes;
	LayoutInflater inflater;
	String moreLabel;
	Drawable moreBackground, freeMoreBackground, packBackground;
	long startTime;
	
	public PackAdapter( StickerPanel owner, Context context, int res, int itemRes, StickerPack[] objects ) {
		super( context, res, itemRes, objects );
		this.owner = owner;
		this.layoutRes = res;
		this.itemLayoutRes = itemRes;
		this.inflater = ViewFactory.getInflater();
		this.startTime = System.currentTimeMillis();
		
		moreLabel = context.getString( R.string.get_more );
		packBackground = context.getResources().getDrawable( R.drawable.feather_sticker_pack_background );
		moreBackground = context.getResources().getDrawable( R.drawable.feather_sticker_pack_background_more );
		freeMoreBackground = context.getResources().getDrawable( R.drawable.feather_sticker_pack_background_free_more );
	}
	
	/**
	 * Pack count before paging; getView needs it because getCount is overridden to count pages.
	 */
	public int getRawCount() {
		return super.getCount();
	};
	
	@Override
	public int getCount() {
		// Rounds up so a partial last page still counts: 10 packs with pageSize 4 give ceil(2.5) =
		// 3 pages, and zero packs give zero.
		return (int) Math.ceil( (double) super.getCount() / (double) owner.pageSize );
	}
	
	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {
		
		CellLayout grid;
		
		if( convertView == null ) {
			
			grid = (CellLayout) inflater.inflate( layoutRes, owner.container, false );
			grid.setNumCols( owner.columns );
		} else {
			
			grid = (CellLayout) convertView;
		}
		
		// First pack of this page: with pageSize 4, page 2 starts at pack 8, so with 10 packs its
		// cells 0 and 1 show packs 8 and 9.
		int start = position * owner.pageSize;
		int numItems = getRawCount();
		
		for( int i = 0; i < owner.pageSize; i++ ) {
			
			// no free cell left: reuse the child already laid out at this index
			CellSlot slot = grid.findVacantCell( 1, 1 );
			View child = null;
			if( slot == null ) {
				child = grid.getChildAt( i );
			} else {
				// A vacant cell gets a newly inflated item view at that slot, so a fresh grid
				// fills up during its first pageSize iterations.
				child = inflater.inflate( itemLayoutRes, parent, false );
				grid.addView( child,
						-1,
						new CellLayoutParams( slot.cellX, slot.cellY, slot.spanX, slot.spanY ) );
			}
			
			if( start + i < numItems ) {
				
				StickerPack item = getItem( start + i );
				CharSequence title;
				Drawable drawable;
				
				// A null entry in the pack array is shown as the get-more tile.
				if( null == item ) {
					
					title = moreLabel;
					drawable = moreBackground;
				} else {
					
					title = item.getLabel( ContentFlags.DEFAULT );
					
					// Only bundled packs show their own icon layered over the pack background;
					// others get the free or paid more background by isFree.
					if( item instanceof BundledStickerPack ) {
						
						Drawable tmp = item.getIcon( ContentFlags.DEFAULT );
						drawable = ViewFactory.combineDrawables( packBackground, tmp, null );
					} else if( item.isFree() ) {
						
						drawable = freeMoreBackground;
					} else {
						
						drawable = moreBackground;
					}
				}
				
				ImageView image = (ImageView) child.findViewById( R.id.image );
				TextView text = (TextView) child.findViewById( R.id.text );

				image.setImageDrawable( drawable );
				text.setText( title );
				
				child.setTag( item );
				child.setOnClickListener( new PackClickListener( this, item ) );
				child.setVisibility( View.VISIBLE );
			} else {
				
				// Cells past the last pack are hidden but keep their space, so a short final page
				// keeps the grid shape.
				child.setVisibility( View.INVISIBLE );
			}
		}
		
		firstLoad = false;
		grid.setSelected( false );
		
		return grid;
	}
}
