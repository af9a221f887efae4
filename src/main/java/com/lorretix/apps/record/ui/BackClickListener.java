/*
 * Click listener that finishes OtherUserFirstListItemActivity, returning to the screen that
 * launched it.
 */
package com.lorretix.apps.record.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final OtherUserFirstListItemActivity activity;
	
	BackClickListener(OtherUserFirstListItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
