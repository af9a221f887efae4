/*
 * Touch listener that, when a finger lifts, stores the scroll view's offset in spareNumber7 and
 * may broadcast an action chosen by the current tabIndex.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {
	
	final RecordActivity activity;

	ScrollTouchListener( RecordActivity activity ) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View,
	 * android.view.MotionEvent)
	 */
	@Override
	public boolean onTouch( View v, MotionEvent event ) {
		if ( event.getAction() == MotionEvent.ACTION_UP ) {
			activity.spareNumber7 = activity.scrollView.getScrollY();
			// Each tab tests whether a stored value minus scrollY minus 1 is at most 550; for
			// example, spareNumber2 = 1500 and scrollY = 960 give 539, so the tab-two action is
			// sent. Tabs 1, 3 and 4 also need a second stored value of at least 10, 20 and 20;
			// tabIndex 3 sends the tab_four action and tabIndex 4 sends tab_three.
			if ( activity.tabIndex == 1
					&& activity.spareNumber1 - activity.scrollView.getScrollY() - 1 <= 550
					&& activity.spareNumber8 >= 10 ) {
				Intent it1 = new Intent();
				it1.setAction( "com.gone_title_tab_one" );
				activity.sendBroadcast( it1 );

			} else if ( activity.tabIndex == 2 ) {
				if ( activity.spareNumber2 - activity.scrollView.getScrollY() - 1 <= 550 ) {
					Intent it2 = new Intent();
					it2.setAction( "com.gone_title_tab_two" );
					activity.sendBroadcast( it2 );
				}
			} else if ( activity.tabIndex == 3 ) {
				if ( activity.spareNumber4 - activity.scrollView.getScrollY() - 1 <= 550
						&& activity.spareNumber5 >= 20 ) {
					Intent it4 = new Intent();
					it4.setAction( "com.gone_title_tab_four" );
					activity.sendBroadcast( it4 );
				}
			} else if ( activity.tabIndex == 4 ) {
				if ( activity.spareNumber3 - activity.scrollView.getScrollY() - 1 <= 550
						&& activity.spareNumber6 >= 20 ) {
					Intent it3 = new Intent();
					it3.setAction( "com.gone_title_tab_three" );
					activity.sendBroadcast( it3 );
				}
			}
		}
		// Returning false leaves the event unconsumed, so the scroll view still gets it and
		// scrolls as usual.
		return false;
	}

}
