/*
 * Dialog button handler that resets the panel view and switches to pack mode, without the
 * animation DiscardPacksClickListener runs first.
 */
package com.aviary.android.feather.brush;

import android.content.DialogInterface;

class OpenPacksClickListener implements DialogInterface.OnClickListener {
	final StickerPanel owner;
	
	OpenPacksClickListener( StickerPanel imageFilterPanel ) {
		this.owner = imageFilterPanel;
	}
	
	@Override
	public void onClick( DialogInterface dialog, int which ) {
		owner.resetView();
		owner.setMode( PanelMode.Packs );
	}
}
