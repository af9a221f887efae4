/*
 * Switches the favorites activity into append mode when its broadcast arrives: it sets loading,
 * shows the more-loading view and calls loadItems.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import com.lorretix.apps.record.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OtherUserLovelvMoreReceiver extends BroadcastReceiver {
  final OtherUserRecordLovelvActivity activity;
  
  public OtherUserLovelvMoreReceiver(OtherUserRecordLovelvActivity paramOtherUserRecordLovelvActivity) {
    this.activity = paramOtherUserRecordLovelvActivity;
  }
  
  @Override
  public void onReceive(Context paramContext, Intent paramIntent) {
    // OtherUserLovelvMoreLoader reads this flag to choose appending a page over replacing the
    // list.
    this.activity.loading = true;
    this.activity.findViewById(R.id.more_loading_view).setVisibility(View.VISIBLE);
    this.activity.loadItems();
  }
}
