/*
 * Click handler bound to one pack cell; on click it passes its pack, null for the get-more tile,
 * to the panel's onPackSelected.
 */
package com.aviary.android.feather.brush;

import android.view.View;

import com.aviary.android.feather.library.services.StickerPack;

class PackClickListener implements View.OnClickListener {
	final PackAdapter adapter;
	private final StickerPack pack;
	
	PackClickListener( PackAdapter adapter, StickerPack pack ) {
		this.adapter = adapter;
		this.pack = pack;
	}
	
	@Override
	public void onClick( View v ) {
		adapter.owner.onPackSelected( pack );
	}
}
