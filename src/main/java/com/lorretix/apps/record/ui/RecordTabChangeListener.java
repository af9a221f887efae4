/*
 * Tab change handler that maps the tab ids held in string resources rd_1, rd_2, rd_4 and rd_3 to
 * tab indexes 0 to 3 and selects that index on the activity. Ids are compared ignoring case, and
 * an id that matches none of them changes nothing.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.widget.TabHost;

import com.lorretix.apps.record.R;

class RecordTabChangeListener implements TabHost.OnTabChangeListener {
	
	final RecordActivity activity;

	RecordTabChangeListener( RecordActivity activity ) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.TabHost.OnTabChangeListener#onTabChanged(java.lang.
	 * String)
	 */
	@Override
	public void onTabChanged( String tabId ) {
		// Resources are read on each change, so the comparison uses the strings of the current
		// configuration.
		if ( tabId.equalsIgnoreCase( activity.getResources().getString( R.string.rd_1 ) ) ) {

			activity.showTabHost();
			// 手动设置选中状态
			Intent it = new Intent();
			// Only the rd_1 tab sends the show.notise.in.tab2 broadcast, and it does so before
			// index 0 is selected.
			it.setAction( "show.notise.in.tab2" );
			activity.sendBroadcast( it );

			activity.selectTab( 0, true );
		} else if ( tabId.equalsIgnoreCase( activity.getResources().getString( R.string.rd_2 ) ) ) {
			activity.showTabHost();
			// 手动设置选中状态
			activity.selectTab( 1, true );

		} else if ( tabId.equalsIgnoreCase( activity.getResources().getString( R.string.rd_4 ) ) ) {
			// rd_4 selects index 2. rd_3 below selects index 3 and does not call showTabHost.
			activity.showTabHost();
			// 手动设置选中状态
			activity.selectTab( 2, true );

		} else if ( tabId.equalsIgnoreCase( activity.getResources().getString( R.string.rd_3 ) ) ) {
			// 手动设置选中状态
			activity.selectTab( 3, true );
		}
	}

}
