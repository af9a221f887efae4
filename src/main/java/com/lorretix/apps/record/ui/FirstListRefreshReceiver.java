/*
 * Reacts to a refresh broadcast for the list. When refresh is true and index is 1, it clears
 * loading, shows a progress dialog and reloads from the start. When refresh is false, it shows the
 * footer loading layout and sets loading so that FirstListLoader fetches the next page. When
 * refresh is true with any other index, it does nothing.
 */
package com.lorretix.apps.record.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorretix.apps.record.R;

public class FirstListRefreshReceiver extends BroadcastReceiver{
	final FirstListActivity activity;
	public FirstListRefreshReceiver(FirstListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		boolean refresh = intent.getBooleanExtra("refresh", false);
		int index = intent.getIntExtra("index", 0);
		if(refresh){
			if(index == 1){
				//首次加载
				activity.loading = false;
				activity.showProgress(null,activity.getResources().getString(R.string.data_loading),null, null,true,null, null);
				activity.items = activity.loadItems();
			}
		}else{
			//加载更多
			activity.findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
			activity.loading = true;
			activity.items = activity.loadItems();
		}
	}
}
