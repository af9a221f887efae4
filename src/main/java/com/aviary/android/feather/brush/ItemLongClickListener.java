/*
 * Forwards a long press on a gallery item to the panel's onItemLongClick with a final true,
 * returning its result as the consumed flag.
 */
package com.aviary.android.feather.brush;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final StickerLoader loader;
	
	ItemLongClickListener( StickerLoader loader ) {
		this.loader = loader;
	}
	
	@SuppressWarnings ( "unchecked" )
	@Override
	public boolean onItemLongClick( AdapterView parent, View view, int position, long id ) {
		return loader.owner.onItemLongClick( parent, view, position, id, true );
	}
}
