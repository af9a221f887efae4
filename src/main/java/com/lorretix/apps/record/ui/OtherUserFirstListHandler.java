/*
 * Updates OtherUserFirstListActivity's grid when items are loaded. Message 188 resizes the grid
 * and refreshes the existing adapter, and 111 resizes it and installs a new adapter. Both
 * broadcast other.get.hight with getkey first and the new height, toast when the list is empty,
 * and hide their loading bar. Message 189 hides the third_top_rl bar and toasts.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.lorretix.apps.record.R;

class OtherUserFirstListHandler extends Handler {

	OtherUserFirstListHandler(OtherUserFirstListActivity activity){
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 188:
			if (activity.items != null && activity.items.size() > 0) {
				// grid height: one row per four items
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) activity.gridView.getLayoutParams();
				// Heights are raw pixels. Example: 10 items give 10/4 = 2 with remainder 2, so
				// 130*3 = 390; 8 items give 130*2 = 260. The first branch covers 1 to 4 items, so
				// every positive count gets a height.
				if (activity.items.size() <= 4){
					lp.height = 130;
				}else if (activity.items.size() / 4 > 1 && activity.items.size() % 4 == 0){
					lp.height = 130 * (activity.items.size() / 4);
				}else if (activity.items.size() / 4 >= 1 && activity.items.size() % 4 != 0){
					lp.height = 130 * (activity.items.size() / 4 + 1);
				}
				activity.gridView.setLayoutParams(lp);
				activity.adapter.notifyDataSetChanged();
				Intent intent = new Intent();
				intent.putExtra("getkey", "first");
				intent.putExtra("getheight", lp.height);
				intent.setAction("other.get.hight");
				activity.sendBroadcast(intent);
			} else if(activity.items != null && activity.items.size() == 0){
				Toast.makeText(activity, "第一次无数据", Toast.LENGTH_SHORT).show();
			}
			activity.findViewById(R.id.third_top_rl).setVisibility(View.GONE);
			break;
		case 189:
			activity.findViewById(R.id.third_top_rl).setVisibility(View.GONE);
			Toast.makeText(activity, "已无更多！", Toast.LENGTH_LONG).show();
			break;
		// First load: builds a new OtherUserFirstListAdapter at 125 per row and hides first_top_rl.
		case 111:
			if (activity.items != null && activity.items.size() > 0) {
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) activity.gridView.getLayoutParams();
				if (activity.items.size() <= 4) {
					lp.height = 125;
				}else if (activity.items.size() / 4 > 1 && activity.items.size() % 4 == 0) {
					// Example: 12 items divide evenly into 3 rows, so 125*3 = 375; 13 items need a
					// fourth row, so 500.
					lp.height = 125 * (activity.items.size() / 4);
				}else if (activity.items.size() / 4 >= 1 && activity.items.size() % 4 != 0) {
					lp.height = 125 * (activity.items.size() / 4 + 1);
				}
				activity.gridView.setLayoutParams(lp);

				activity.adapter = new OtherUserFirstListAdapter(activity, activity);
				activity.gridView.setAdapter(activity.adapter);
				Intent intent = new Intent();
				intent.putExtra("getkey", "first");
				intent.putExtra("getheight", lp.height);
				intent.setAction("other.get.hight");
				activity.sendBroadcast(intent);
			}else{
				Toast.makeText(activity, "第一次没数据", Toast.LENGTH_SHORT).show();
			}
			activity.findViewById(R.id.first_top_rl).setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	final OtherUserFirstListActivity activity;
}
