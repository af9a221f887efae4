/*
 * On any refresh broadcast it shows the loading indicator and calls loadRecords. loading is set to
 * true first, which is the flag LoadRecordsTask checks to fetch the next older page instead of the
 * first window.
 */
package com.lorretix.apps.record.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorretix.apps.record.R;

public class RefreshReceiver extends BroadcastReceiver {

  final OtherUserRecordListActivity activity;

  public RefreshReceiver(OtherUserRecordListActivity activity) {
    this.activity = activity;
  }

  /**
   * 接收刷新界面的广播
   */
  @Override
  public void onReceive(Context context, Intent intent) {
    activity.loading = true;
    OtherUserRecordListActivity.sFirstLaunch = false;
    activity.findViewById(R.id.idLoadingRecords).setVisibility(View.VISIBLE);
    activity.loadRecords();

  }
}
