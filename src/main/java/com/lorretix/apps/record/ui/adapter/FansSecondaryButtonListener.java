/*
 * Click handler for a fan row's secondary button. It passes the row's user and both buttons to
 * FansAdapter.toggleFollow with action 2.
 */
package com.lorretix.apps.record.ui.adapter;

import android.view.View;
import android.widget.Button;

import com.lorretix.apps.record.model.RecordUser;

/**
 * With action 2, toggleFollow disables the secondary button; a success response sets iFollowIt to
 * 0 and shows the primary button again.
 */
class FansSecondaryButtonListener implements View.OnClickListener {
	FansSecondaryButtonListener(FansAdapter adapter, RecordUser user, Button primaryButton, Button secondaryButton) {
		super();
		this.adapter = adapter;
        this.user = user;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
	}
	
	final FansAdapter adapter;
    private final RecordUser user;
    private final Button primaryButton;
    private final Button secondaryButton;

    @Override
    public void onClick(View view) {
    	// 取消关注
    	this.adapter.toggleFollow(this.user, this.primaryButton, this.secondaryButton, 2);
    }
}
