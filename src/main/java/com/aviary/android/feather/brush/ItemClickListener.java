/*
 * Handles a tap on a gallery item by turning the item into an asset path and setting it as the
 * panel's sticker.
 */
package com.aviary.android.feather.brush;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	
	final StickerLoader loader;
	
	ItemClickListener( StickerLoader loader ) {
		this.loader = loader;
	}
	
	@SuppressWarnings ( "unchecked" )
	@Override
	public void onItemClick( AdapterView parent, View view, int position, long id ) {
		// Adapter items are bare names, so "stickers/" is prefixed: item "a.png" becomes
		// "stickers/a.png".
		String packname = "stickers/" + ( (Adapter) parent.getAdapter() ).getItem( position );
		loader.owner.logger.log( view.getWidth() + ", " + view.getHeight() );
		loader.owner.setSticker( packname, null );
	}
}
