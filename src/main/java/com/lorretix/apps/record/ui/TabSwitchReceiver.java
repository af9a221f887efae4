/*
 * On any broadcast it receives, hides RecordActivity's content frame and content layout, sets the
 * tab content padding to zero and shows the empty layout. The intent's contents are not read.
 */
package com.lorretix.apps.record.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public class TabSwitchReceiver extends BroadcastReceiver {
	final RecordActivity activity;

	public TabSwitchReceiver(RecordActivity activity) {
		this.activity = activity;
	}

	/*
	 * 收到广播后隐藏内容视图，显示空白视图
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.contentFrame.setVisibility(View.GONE);
		activity.contentLayout.setVisibility(View.GONE);
		activity.tabHost.getTabContentView().setPadding(0, 0, 0, 0);
		activity.emptyLayout.setVisibility(View.VISIBLE);
	}
}
