/*
 * Installs the sticker adapter and its tap, long-press and drag listeners on the panel's gallery
 * once the gallery has a height, handing each listener this loader so it can reach the panel.
 */
package com.aviary.android.feather.brush;

import android.widget.ArrayAdapter;

import com.aviary.android.feather.R;

class StickerLoader implements Runnable {
	final StickerPanel owner;
	String[] stickerNames;
	
	StickerLoader( StickerPanel imageFilterPanel, String[] stickerNames ) {
		this.owner = imageFilterPanel;
		this.stickerNames = stickerNames;
	}
	
	@Override
	public void run() {
		// StickerAdapter sizes its cells from the gallery height, so before layout the task
		// reposts itself to the panel handler and tries again on a later pass.
		if( owner.stickerGallery.getHeight() == 0 ) {
			owner.handler.post( this );
		} else {
			final ArrayAdapter<String> adapter = new StickerAdapter( owner,
					owner.getHost().getContext(),
					R.layout.feather_sticker_thumb,
					stickerNames );
			
			owner.stickerGallery.setAdapter( adapter );
			owner.stickerGallery.setDragTolerance( owner.stickerGallery.getHeight() );
			owner.stickerGallery.setDragScrollEnabled( true );
			owner.stickerGallery.setLongClickable( true );
			
			owner.stickerGallery.setOnItemDragListener( new ItemDragListener( this ) );
			owner.stickerGallery.setOnItemLongClickListener( new ItemLongClickListener( this ) );
			owner.stickerGallery.setOnItemClickListener( new ItemClickListener( this ) );
			
			stickerNames = null; // clear temp
		}
	}
}
