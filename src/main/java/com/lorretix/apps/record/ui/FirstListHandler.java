/*
 * Turns FirstListLoader results into changes on the FirstListActivity grid. Every message first
 * dismisses any open progress dialog. Code 111 ends the first load by sizing the grid, creating
 * the adapter and showing the grid. Code 188 resizes the grid after a load-more and refreshes the
 * existing adapter, so it needs an earlier 111. Code 189 reports that no more data exists. After
 * each successful sizing, a "com.get.hight" broadcast carries the key "first" and the new height.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.lorretix.apps.record.R;

class FirstListHandler extends Handler{
	final FirstListActivity activity;
	FirstListHandler(FirstListActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if(activity.progressDialog != null){
			activity.dismissProgress();
		}
		super.handleMessage(msg);
		FrameLayout.LayoutParams params;
		switch (msg.what) {
		case 111:
			if(activity.items != null && activity.items.size() > 0){
				params = (FrameLayout.LayoutParams) activity.gridView.getLayoutParams();
				// Rows hold four items and a partial row is rounded up at 125 pixels each: 4 items
				// give 125, 5 to 8 give 250, 9 give 375.
				if(activity.items.size() <= 4){
					params.height = 125;
				}else if(activity.items.size() /4 > 1 && activity.items.size() % 4 == 0){
					params.height = (activity.items.size() /4) * 125;
				}else if(activity.items.size() /4 >= 1 && activity.items.size() % 4 != 0){
					params.height = (activity.items.size() /4 + 1) * 125;
				}
				activity.gridView.setLayoutParams(params);
				// The adapter is created only here; message 188 uses it later through
				// activity.loader.
				activity.loader = new FirstListAdapter(activity,activity);
				activity.gridView.setAdapter(activity.loader);
				Intent intent = new Intent();
				intent.putExtra("getkey", "first");
				intent.putExtra("getheight", params.height);
				intent.setAction("com.get.hight");
				activity.sendBroadcast(intent);
			}else{
				Toast.makeText(activity, "第一次没数据", Toast.LENGTH_SHORT).show();
			}
			activity.findViewById(R.id.load_layout).setVisibility(View.GONE);
			activity.gridView.setVisibility(View.VISIBLE);
			break;
		case 188:
			if(activity.items != null && activity.items.size() > 0){
				params = (FrameLayout.LayoutParams) activity.gridView.getLayoutParams();
				// The same row rule as message 111, but each row is 130 pixels here, so 9 items
				// give 390.
				if(activity.items.size() <= 4){
					params.height = 130;
				}else if(activity.items.size() /4 > 1 && activity.items.size() % 4 == 0){
					params.height = (activity.items.size() /4) * 130;
				}else if(activity.items.size() /4 >= 1 && activity.items.size() % 4 != 0){
					params.height = (activity.items.size() /4 + 1) * 130;
				}
				activity.gridView.setLayoutParams(params);
				activity.loader.notifyDataSetChanged();
				Intent intent = new Intent();
				intent.putExtra("getkey", "first");
				intent.putExtra("getheight", params.height);
				intent.setAction("com.get.hight");
				activity.sendBroadcast(intent);
			}else if(activity.items != null && activity.items.size() == 0){
				Toast.makeText(activity, "第一次无数据", Toast.LENGTH_SHORT).show();
			}
			activity.findViewById(R.id.loading_layout).setVisibility(View.GONE);
			break;
		case 189:
			activity.findViewById(R.id.loading_layout).setVisibility(View.GONE);
			Toast.makeText(activity, "已无更多！", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
