/*
 * Click handler that opens NoticeListActivity with startActivityForResult and request code 123, so
 * Android returns the notice list's result to the record activity under that code.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;

class NoticeListClickListener implements View.OnClickListener {
	
	final RecordActivity activity;

	NoticeListClickListener( RecordActivity activity ) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick( View v ) {
		Intent it_notice_list = new Intent();
		it_notice_list.setClass( activity, NoticeListActivity.class );
		activity.startActivityForResult( it_notice_list, 123 );
	}

}
