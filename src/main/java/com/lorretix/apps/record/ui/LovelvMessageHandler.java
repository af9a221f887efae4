/*
 * Applies results of the liked-photo loads on the handler's thread. Any message first closes the
 * activity's progress dialog if one is set. Code 110 sizes and binds the grid, 307 shows the
 * loading view, and 309 hides it and shows a toast; other codes do nothing.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.lorretix.apps.record.R;

class LovelvMessageHandler extends Handler {
    final RecordLovelvActivity activity;

    LovelvMessageHandler(RecordLovelvActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Runs for every code, including 307, so a pending progress dialog closes as soon as any
        // load message arrives.
        if ( activity.progressDialog != null )
            activity.dismissProgress();
        switch (msg.what) {
            case 110:
                FrameLayout.LayoutParams gridParams = (FrameLayout.LayoutParams) activity.gridView.getLayoutParams();
                if ( activity.items != null ) {
                    // Height is 130 per row of four, with at least one row: 0 to 4 items give 130,
                    // 8 give 260, and 9 give 9/4+1 = 3 rows, 390.
                    if (activity.items.size() <= 4)
                        gridParams.height = 130;
                    else if (activity.items.size() > 4
                            && activity.items.size() % 4 == 0)
                        gridParams.height = activity.items.size() / 4 * 130;
                    else if (activity.items.size() > 4
                            && activity.items.size() % 4 != 0)
                        gridParams.height = (activity.items.size() / 4+1) * 130;
                    activity.gridView.setLayoutParams(gridParams);
                    // A new adapter is built on each 110, over the same activity.items list.
                    LovelvPhotoAdapter adapter = new LovelvPhotoAdapter( activity, activity, activity.items );
                    activity.gridView.setAdapter(adapter);
                    activity.findViewById(R.id.lovelv_msg_text).setVisibility(View.GONE);
                    activity.findViewById(R.id.lovelv_loading).setVisibility(View.GONE);

                    // Broadcasts action "com.get.hight" with key "love", the computed height and
                    // the item count for any receiver registered for that action.
                    Intent sendIntent = new Intent();
                    sendIntent.putExtra("getkey", "love");
                    sendIntent.putExtra("getheight", gridParams.height);
                    sendIntent.putExtra("getsize", activity.items.size());
                    sendIntent.setAction("com.get.hight");
                    activity.sendBroadcast(sendIntent);
                } else {
                    activity.findViewById(R.id.lovelv_msg_text).setVisibility(View.GONE);
                    activity.findViewById(R.id.lovelv_loading).setVisibility(View.GONE);
                }
                // The grid itself is disabled in both branches; taps still reach each thumbnail
                // through the click listener the adapter sets on its ImageView.
                activity.gridView.setClickable(false);
                activity.gridView.setPressed(false);
                activity.gridView.setEnabled(false);
                break;

            case 307:
                activity.findViewById(R.id.lovelv_loading).setVisibility(View.VISIBLE);
                break;

            case 309:
                activity.findViewById(R.id.lovelv_loading).setVisibility(View.GONE);
                Toast.makeText(activity, "已无最多！", Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }
}
