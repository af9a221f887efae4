/*
 * Dialog button handler that abandons the current sticker edit by calling cancelEdit on its panel;
 * the button index is ignored.
 */
package com.aviary.android.feather.brush;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final StickerPanel owner;
	
	CancelClickListener( StickerPanel imageFilterPanel ) {
		this.owner = imageFilterPanel;
	}
	
	@Override
	public void onClick( DialogInterface dialog, int which ) {
		owner.cancelEdit();
	}
}
