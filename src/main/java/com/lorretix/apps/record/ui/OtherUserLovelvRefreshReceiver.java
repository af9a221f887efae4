/*
 * On its broadcast, shows the first-loading view and asks the favorites activity to reload;
 * OtherUserLovelvHandler hides that view again when message 110 arrives.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import com.lorretix.apps.record.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OtherUserLovelvRefreshReceiver extends BroadcastReceiver {
  final OtherUserRecordLovelvActivity activity;
  
  public OtherUserLovelvRefreshReceiver(OtherUserRecordLovelvActivity paramOtherUserRecordLovelvActivity) {
    this.activity = paramOtherUserRecordLovelvActivity;
  }
  
  @Override
  public void onReceive(Context paramContext, Intent paramIntent) {
    this.activity.findViewById(R.id.first_loading_view).setVisibility(View.VISIBLE);
    // The loading flag is not touched here.
    this.activity.reloadItems();
  }
}
