/*
 * Dialog button handler that clears the panel's busy state before resetting its view and switching
 * to pack mode.
 */
package com.aviary.android.feather.brush;

import android.content.DialogInterface;

class ResetPacksClickListener implements DialogInterface.OnClickListener {
	final StickerPanel owner;
	
	ResetPacksClickListener( StickerPanel imageFilterPanel ) {
		this.owner = imageFilterPanel;
	}
	
	@Override
	public void onClick( DialogInterface dialog, int which ) {
		owner.setBusy( false );
		owner.resetView();
		owner.setMode( PanelMode.Packs );
	}
}
