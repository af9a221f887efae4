/*
 * When the gallery reports the end of a scroll, animates the panel with flags false and true.
 */
package com.aviary.android.feather.brush;

import com.aviary.android.feather.widget.OnScrollEndListener;

class ScrollEndListener implements OnScrollEndListener {
	final StickerPanel owner;
	
	ScrollEndListener( StickerPanel imageFilterPanel ) {
		this.owner = imageFilterPanel;
	}
	
	@Override
	public void onScrollEnd() {
		owner.animatePanel( false, true );
	}
}
