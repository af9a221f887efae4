/*
 * Click listener that finishes OtherUserFirstListItemActivity, with the same behavior as
 * BackClickListener.
 */
package com.lorretix.apps.record.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final OtherUserFirstListItemActivity activity;
	
	CloseClickListener(OtherUserFirstListItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
