/*
 * Click handler that reloads the activity's data, then broadcasts a refresh request tagged with
 * the index of the current tab.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;

class RefreshBroadcastListener implements View.OnClickListener {
	
	final RecordActivity activity;

	RefreshBroadcastListener( RecordActivity activity ) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick( View v ) {
		activity.loadData();
		Intent it = new Intent();
		int selectedId = activity.tabHost.getCurrentTab();
		it.setAction( "receiver_record_activity_refresh" );
		// Only indexes 0 to 3 are copied; any other current tab sends the broadcast with refresh
		// set to true but with no index extra.
		if( selectedId == 0 )
			it.putExtra( "index", 0 );
		else if( selectedId == 1 )
			it.putExtra( "index", 1 );
		else if( selectedId == 2 )
			it.putExtra( "index", 2 );
		else if( selectedId == 3 )
			it.putExtra( "index", 3 );
		it.putExtra( "refresh", true );
		activity.sendBroadcast( it );
	}

}
