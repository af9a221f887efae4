/*
 * Closes the detail screen on click by finishing the activity, without sending a result or a
 * broadcast.
 */
package com.lorretix.apps.record.ui;

import android.view.View;

class FirstDetailCloseClickListener implements View.OnClickListener{
	final FirstListItemActivity activity;
	FirstDetailCloseClickListener(FirstListItemActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View view) {
		activity.finish();
	}
}
