/*
 * On a shake, loads the activity's next page unless a load is already running.
 */
package com.lorretix.apps.record.ui;

import com.a.a.a_2;

class FindFriendShakeListener implements ShakeListener {
	
	final FindFriendActivity activity;
	
	FindFriendShakeListener(FindFriendActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onShake() 
    {
		if (!activity.loading) {
	        // Flipped to true before loading, so later shakes are skipped.
	        activity.loading = !activity.loading;
	       
	        a_2.b(activity, "找朋友页", "用户摇一摇的次数");
			
			activity.loadNextPage();
		}
    }
}
