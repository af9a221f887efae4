/*
 * Click handler that opens SettingActivity with request code 999, so Android returns the settings
 * screen's result to the record activity under that code.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;

class SettingClickListener implements View.OnClickListener {
	
	final RecordActivity activity;

	SettingClickListener( RecordActivity activity ) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick( View v ) {
		Intent it = new Intent( activity, SettingActivity.class );
		activity.startActivityForResult( it, 999 );
	}

}
