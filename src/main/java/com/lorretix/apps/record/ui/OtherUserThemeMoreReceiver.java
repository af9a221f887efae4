/*
 * Switches the theme activity into append mode on its broadcast: it sets loading, shows the
 * more-loading view and calls loadItems.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import com.lorretix.apps.record.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OtherUserThemeMoreReceiver extends BroadcastReceiver {
  final OtherUserRecordThemeActivity activity;
  
  public OtherUserThemeMoreReceiver(OtherUserRecordThemeActivity paramOtherUserRecordThemeActivity) {
    this.activity = paramOtherUserRecordThemeActivity;
  }
  
  @Override
  public void onReceive(Context paramContext, Intent paramIntent) {
    // OtherUserThemeLoader reads this flag to decide between appending a page and replacing the
    // list.
    this.activity.loading = true;
    this.activity.findViewById(R.id.more_loading_view).setVisibility(View.VISIBLE);
    this.activity.loadItems();
  }
}
