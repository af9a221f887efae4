/*
 * Starts FansListActivity from the RecordActivity it was built with, once per click, without
 * asking for a result. The user id is read when the click happens, not when the listener is built.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;

class RecordFansListClickListener implements View.OnClickListener {
	
	final RecordActivity activity;

	RecordFansListClickListener( RecordActivity activity ) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick( View v ) {
		Intent it = new Intent();
		it.setClass( activity, FansListActivity.class );
		// The fans list opens for this activity's userEncodeId.
		it.putExtra( "user_encode_id", activity.userEncodeId );
		activity.startActivity( it );
	}

}
