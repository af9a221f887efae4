/*
 * Click handler for a followed row's secondary button. It passes the row's user and both buttons
 * to FollowedAdapter.toggleFollow with action 2.
 */
package com.lorretix.apps.record.ui.adapter;

import android.view.View;
import android.widget.Button;

import com.lorretix.apps.record.model.RecordUser;

/**
 * With action 2, toggleFollow disables this secondary button before the request thread starts.
 */
class FollowedSecondaryButtonListener implements View.OnClickListener {
	FollowedSecondaryButtonListener(FollowedAdapter adapter, RecordUser user, Button primaryButton, Button secondaryButton) {
		super();
		this.adapter = adapter;
        this.user = user;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
	}
	
	final FollowedAdapter adapter;
    private final RecordUser user;
    private final Button primaryButton;
    private final Button secondaryButton;

    @Override
    public void onClick(View view) {
    	this.adapter.toggleFollow(this.user, this.primaryButton, this.secondaryButton, 2);
    }
}
