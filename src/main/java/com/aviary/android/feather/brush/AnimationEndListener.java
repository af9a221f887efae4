/*
 * Reveals a StickerPanel's view when an animation ends and only then calls onPanelShown, so the
 * view is visible before the panel is notified; start and repeat events do nothing.
 */
package com.aviary.android.feather.brush;

import android.view.View;
import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
	final StickerPanel owner;
	
	AnimationEndListener( StickerPanel imageFilterPanel ) {
		this.owner = imageFilterPanel;
	}
	
	@Override
	public void onAnimationEnd( Animation animation ) {
		owner.getPanelView().setVisibility( View.VISIBLE );
		owner.onPanelShown();
	}
	
	@Override
	public void onAnimationRepeat( Animation animation ) {}
	
	@Override
	public void onAnimationStart( Animation animation ) {}
}
