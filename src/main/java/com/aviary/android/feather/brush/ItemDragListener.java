/*
 * Forwards a drag start on a gallery item to the panel's onItemLongClick with a final false, where
 * ItemLongClickListener passes true, and returns its result.
 */
package com.aviary.android.feather.brush;

import android.view.View;
import android.widget.AdapterView;

import com.aviary.android.feather.widget.OnItemDragListener;

class ItemDragListener implements OnItemDragListener {
	final StickerLoader loader;
	
	ItemDragListener( StickerLoader loader ) {
		this.loader = loader;
	}
	
	@SuppressWarnings ( "unchecked" )
	@Override
	public boolean onItemStartDrag( AdapterView parent, View view, int position, long id ) {
		return loader.owner.onItemLongClick( parent, view, position, id, false );
	}
}
