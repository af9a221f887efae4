/*
 * Applies the theme loader's messages to the other user's joined-theme grid on the activity's
 * thread. Message 108 sizes the grid for all items, installs a new OtherUserRecordThemeAdapter,
 * hides both loading views and broadcasts height and count under getkey "theme". Message 306 shows
 * the more-loading view, and 305 shows it along with a no-more toast.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import com.lorretix.apps.record.R;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;
import android.widget.Toast;

class OtherUserThemeHandler extends Handler {
  final OtherUserRecordThemeActivity activity;
  
  OtherUserThemeHandler(OtherUserRecordThemeActivity paramOtherUserRecordThemeActivity) {
    this.activity = paramOtherUserRecordThemeActivity;
  }
  
  @Override
  public void handleMessage(Message paramMessage) {
    super.handleMessage(paramMessage);
    switch (paramMessage.what) {
    default:
      return;
    case 108:
      // Hidden before the null check, so a load with no items still removes the first-loading
      // view; the more-loading view then stays as it was.
      this.activity.findViewById(R.id.first_loading_view).setVisibility(View.GONE);
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.activity.gridView.getLayoutParams();
      if (this.activity.items != null) {
        // Four thumbnails per row, each row 125 high
        if (this.activity.items.size() <= 4) {
          layoutParams.height = 125;
        } else if (this.activity.items.size() > 4 && this.activity.items.size() % 4 == 0) {
          layoutParams.height = this.activity.items.size() / 4 * 125;
        } else if (this.activity.items.size() > 4 && this.activity.items.size() % 4 != 0) {
          // Example: 6 items leave a remainder of 2, so height is 125 * (1 + 6 / 4) = 250; 12
          // items give 12 / 4 * 125 = 375.
          layoutParams.height = 125 * (1 + this.activity.items.size() / 4);
        } 
        this.activity.gridView.setLayoutParams(layoutParams);
        OtherUserRecordThemeAdapter otherUserRecordThemeAdapter = new OtherUserRecordThemeAdapter(this.activity, this.activity, this.activity.items);
        this.activity.gridView.setAdapter(otherUserRecordThemeAdapter);
        this.activity.findViewById(R.id.first_loading_view).setVisibility(View.GONE);
        this.activity.findViewById(R.id.more_loading_view).setVisibility(View.GONE);
        Intent intent = new Intent();
        intent.putExtra("getkey", "theme");
        intent.putExtra("getheight", layoutParams.height);
        intent.putExtra("getsize", this.activity.items.size());
        // This is the same action string OtherUserLovelvHandler uses; only getkey differs.
        intent.setAction("other.get.hight");
        this.activity.sendBroadcast(intent);
      } 
      break;
    case 305:
      this.activity.findViewById(R.id.more_loading_view).setVisibility(View.VISIBLE);
      Toast.makeText(this.activity, "已无更多!", Toast.LENGTH_SHORT).show();
      break;
    case 306:
      this.activity.findViewById(R.id.more_loading_view).setVisibility(View.VISIBLE);
      break;
    } 
  }
}
