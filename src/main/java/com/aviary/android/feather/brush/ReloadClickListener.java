/*
 * Dialog button handler that asks the panel's host to clear its stickers; the panel view itself is
 * not reset here.
 */
package com.aviary.android.feather.brush;

import android.content.DialogInterface;

class ReloadClickListener implements DialogInterface.OnClickListener {
	final StickerPanel owner;
	
	ReloadClickListener( StickerPanel imageFilterPanel ) {
		this.owner = imageFilterPanel;
	}
	
	@Override
	public void onClick( DialogInterface dialog, int which ) {
		owner.getHost().clearStickers();
	}
}
