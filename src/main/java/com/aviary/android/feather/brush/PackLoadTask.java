/*
 * Background task that rebuilds the panel's packNames list from the package names in the first
 * pack array passed to execute; a null array leaves the list empty.
 */
package com.aviary.android.feather.brush;

import android.os.AsyncTask;

import com.aviary.android.feather.library.services.StickerPack;

class PackLoadTask extends AsyncTask<StickerPack[], Void, Void> {
	final StickerPanel owner;
	
	PackLoadTask( StickerPanel owner ) {
		super();
		this.owner = owner;
	}
	
	protected Void loadPacks( StickerPack[]... value ) {
		StickerPack[] packs = value[0];
		
		owner.packNames.clear();
		
		if( packs != null ) {
			
			for( StickerPack pack : packs ) {
				owner.packNames.add( pack.getPackageName() );
			}
		}
		return null;
	}
	
	@Override
	protected Void doInBackground( StickerPack[]... params ) {
		return loadPacks( params );
	}
}
