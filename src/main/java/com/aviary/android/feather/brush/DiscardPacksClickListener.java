/*
 * Dialog button handler that animates the panel with both flags false, resets its view and returns
 * it to pack mode.
 */
package com.aviary.android.feather.brush;

import android.content.DialogInterface;

class DiscardPacksClickListener implements DialogInterface.OnClickListener {
	final StickerPanel owner;
	
	DiscardPacksClickListener( StickerPanel imageFilterPanel ) {
		this.owner = imageFilterPanel;
	}
	
	@Override
	public void onClick( DialogInterface dialog, int which ) {
		owner.animatePanel( false, false );
		owner.resetView();
		owner.setMode( PanelMode.Packs );
	}
}
