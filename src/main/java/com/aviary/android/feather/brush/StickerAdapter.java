/*
 * Feeds the sticker gallery with paper-strip cells: the first cell is a left paper edge with its
 * image hidden, the last is plain paper with no thumbnail loaded, and those between alternate two
 * paper backgrounds and show a sticker thumbnail loaded through the panel's image loader.
 */
package com.aviary.android.feather.brush;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aviary.android.feather.R;
import com.aviary.android.feather.utils.ViewFactory;

class StickerAdapter extends ArrayAdapter<String> {
	final StickerPanel owner;
	private int itemLayout;
	private LayoutInflater inflater;
	private int cellHeight;
	private int cellWidth;
	
	public StickerAdapter( StickerPanel owner, Context context, int itemLayout, String[] items ) {
		super( context, itemLayout, items );
		this.owner = owner;
		
		owner.logger.info( "StickersAdapter. size: " + items.length );
		this.itemLayout = itemLayout;
		inflater = ViewFactory.getInflater();
		
		// Cell width equals the gallery's inner height, so the gallery must already be laid out,
		// which is why StickerLoader waits for a nonzero height. Height 100 with top and bottom
		// padding 5 gives width 90, cellHeight 72 and a loader size of 62.
		cellWidth = owner.stickerGallery.getHeight() - ( owner.stickerGallery.getPaddingBottom() + owner.stickerGallery.getPaddingTop() );
		cellHeight = (int) ( (float) cellWidth * 0.8 );
		
		owner.logger.log( "gallery height: " + cellWidth );
		owner.logger.log( "final size: " + cellHeight );
		owner.imageLoader.setSize( cellHeight - 10 );
	}
	
	private void loadThumbnail( int position, ImageView imageView ) {
		String fileName = "stickers/" + getItem( position );
		owner.imageLoader.load( owner.stickerStore.getContext(), fileName, null, imageView );
	}
	
	@Override
	public int getCount() {
		return super.getCount();
	}
	
	@Override
	public View getView( final int position, View convertView, ViewGroup parent ) {
		
		// A new view is inflated on every call rather than reusing convertView, so each cell's
		// background and image visibility start fresh.
		convertView = inflater.inflate( itemLayout, null );
		ImageView image = (ImageView) convertView.findViewById( R.id.image );
		ImageView background = (ImageView) convertView.findViewById( R.id.background );
		convertView.setLayoutParams( new LinearLayout.LayoutParams( cellWidth, LinearLayout.LayoutParams.MATCH_PARENT ) );
		
		if( position == 0 ) {
			image.setVisibility( View.INVISIBLE );
			background.setImageResource( R.drawable.feather_sticker_paper_left_edge );
		} else if( position >= ( getCount() - 1 ) ) {
			background.setImageResource( R.drawable.feather_sticker_paper_center_1 );
		} else {
			// Backgrounds alternate by index parity: position 1 gets center_2, 2 gets center_1, 3
			// gets center_2.
			if( position % 2 == 0 ) {
				background.setImageResource( R.drawable.feather_sticker_paper_center_1 );
			} else {
				background.setImageResource( R.drawable.feather_sticker_paper_center_2 );
			}
			
			loadThumbnail( position, image );
		}
		return convertView;
	}
}
