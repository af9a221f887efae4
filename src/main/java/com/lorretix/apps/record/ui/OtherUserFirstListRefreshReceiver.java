/*
 * On each broadcast it receives, it shows the stream progress bar and sets isLoading so the next
 * OtherUserFirstListLoader run fetches the following page. It also reassigns items from the
 * activity's loadItems().
 */
package com.lorretix.apps.record.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorretix.apps.record.R;

public class OtherUserFirstListRefreshReceiver extends BroadcastReceiver {

	final OtherUserFirstListActivity activity;

	public OtherUserFirstListRefreshReceiver(OtherUserFirstListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.findViewById(R.id.streamProcessBar).setVisibility(View.VISIBLE);
		activity.isLoading = true;
		activity.items = activity.loadItems();
	}

}
