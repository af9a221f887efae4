package com.lorretix.apps.record.ui;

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
    // Shows the view that the 110 handler hides again once the reload finishes.
    this.activity.findViewById(2131034292).setVisibility(0);
    this.activity.reloadItems();
  }
}
