/*
 * Click listener that finishes the search activity it was built with, closing that screen on any
 * tap.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import android.view.View.OnClickListener;

class SearchCloseListener implements OnClickListener {
	final RecordSearchActivity activity;

	SearchCloseListener(RecordSearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
