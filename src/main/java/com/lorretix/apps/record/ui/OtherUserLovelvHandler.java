/*
 * Runs on the activity's thread and turns loader messages into UI changes for the other user's
 * favorites grid. Message 110 sizes the grid to fit every item, installs a fresh adapter over
 * activity.items, hides both loading views and broadcasts the height and count. Message 307 shows
 * the more-loading view, and 309 hides it with a no-more toast.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import com.lorretix.apps.record.R;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;
import android.widget.Toast;

class OtherUserLovelvHandler extends Handler {
  final OtherUserRecordLovelvActivity activity;
  
  OtherUserLovelvHandler(OtherUserRecordLovelvActivity paramOtherUserRecordLovelvActivity) {
    this.activity = paramOtherUserRecordLovelvActivity;
  }
  
  @Override
  public void handleMessage(Message paramMessage) {
    super.handleMessage(paramMessage);
    switch (paramMessage.what) {
    default:
      // Any other what value is ignored.
      return;
    case 110:
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.activity.gridView.getLayoutParams();
      if (this.activity.items != null) {
        // Four thumbnails per row, each row 130 high
        if (this.activity.items.size() <= 4) {
          layoutParams.height = 130;
        } else if (this.activity.items.size() > 4 && this.activity.items.size() % 4 == 0) {
          layoutParams.height = this.activity.items.size() / 4 * 130;
        } else if (this.activity.items.size() > 4 && this.activity.items.size() % 4 != 0) {
          // Example: 9 items is not a multiple of 4, so height is 130 * (1 + 9 / 4) = 130 * 3 =
          // 390; 8 items give 8 / 4 * 130 = 260, and an empty but non-null list still gets one row
          // of 130.
          layoutParams.height = 130 * (1 + this.activity.items.size() / 4);
        } 
        this.activity.gridView.setLayoutParams(layoutParams);
        // A new adapter is built each time, so a page appended to items shows up only through this
        // rebind.
        OtherUserLovelvAdapter otherUserLovelvAdapter = new OtherUserLovelvAdapter(this.activity, this.activity, this.activity.items);
        this.activity.gridView.setAdapter(otherUserLovelvAdapter);
        this.activity.findViewById(R.id.first_loading_view).setVisibility(View.GONE);
        this.activity.findViewById(R.id.more_loading_view).setVisibility(View.GONE);
        Intent intent = new Intent();
        intent.putExtra("getkey", "love");
        intent.putExtra("getheight", layoutParams.height);
        intent.putExtra("getsize", this.activity.items.size());
        intent.setAction("other.get.hight");
        this.activity.sendBroadcast(intent);
        break;
      } 
      // With no item list the grid is left as it is; both loading views are hidden and the
      // no-favorites toast is shown instead.
      this.activity.findViewById(R.id.first_loading_view).setVisibility(View.GONE);
      this.activity.findViewById(R.id.more_loading_view).setVisibility(View.GONE);
      Toast.makeText(this.activity, "没有收藏！", Toast.LENGTH_SHORT).show();
      break;
    case 307:
      this.activity.findViewById(R.id.more_loading_view).setVisibility(View.VISIBLE);
      break;
    case 309:
      this.activity.findViewById(R.id.more_loading_view).setVisibility(View.GONE);
      Toast.makeText(this.activity, "已无更多！", Toast.LENGTH_SHORT).show();
      break;
    } 
  }
}
