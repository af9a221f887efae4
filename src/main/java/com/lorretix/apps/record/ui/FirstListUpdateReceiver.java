/*
 * Handles two actions. "refresh_first", sent by FirstDetailRefreshClickListener, reloads the list.
 * "delete_first_photo" clears the cover URL and photo id of the row at selectedIndex and then
 * redraws the grid.
 */
package com.lorretix.apps.record.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

class FirstListUpdateReceiver extends BroadcastReceiver{
	final FirstListActivity activity;
	FirstListUpdateReceiver(FirstListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals("com.lorretix.apps.record.refresh_first")){
			//编辑刷新
			activity.loadItems();
		}else if(intent.getAction().equals("delete_first_photo")){
			//删除图片，使列表的该相册封面变为空
			int first_id = intent.getIntExtra("first_id", 0);
			// first_id is only checked for being non-zero; the row changed is the one at
			// selectedIndex, not one matched by first_id.
			if(first_id != 0 && activity.selectedIndex != -1){
				Map<String, String> map = activity.items.get(activity.selectedIndex);
				map.put("firstsmall_url", null);
				map.put("firstphoto_id", null);
				activity.loader.notifyDataSetChanged();
			}
		}
	}
}
