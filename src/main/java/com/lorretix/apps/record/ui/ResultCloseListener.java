/*
 * Click listener that finishes the search-result activity it was built with, closing that screen
 * on any tap.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import android.view.View.OnClickListener;

class ResultCloseListener implements OnClickListener {
	final RecordSearchResultPhotoListActivity activity;

	ResultCloseListener(RecordSearchResultPhotoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
