/*
 * Click handler that only calls showTabHost on the record activity, the same call
 * RecordTabChangeListener makes before selecting the rd_1, rd_2 and rd_4 tabs.
 */
package com.lorretix.apps.record.ui;

import android.view.View;

class RecordRefreshClickListener implements View.OnClickListener {
	
	final RecordActivity activity;

	RecordRefreshClickListener( RecordActivity activity ) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick( View v ) {
		activity.showTabHost();
	}

}
