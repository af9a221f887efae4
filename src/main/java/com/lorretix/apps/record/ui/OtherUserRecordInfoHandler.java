/*
 * Main-thread handler for the other-user info screen: worker threads post results here, and it
 * applies them to the activity's views. Message 180 carries a RecordData from
 * RecordInfoLoadRunnable or RecordInfoLoader and fills the header, the follow button and the four
 * tab counters. Messages 170 and 171 carry avatar bitmaps from the two upload tasks. Messages 197
 * and 199 come before and after a follow toggle in RecordRefreshRunnable. Message 197 shows view
 * 0x7f0500b4; messages 170, 171, 180 and a nonzero 199 hide it.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.lorretix.apps.record.model.RecordData;

class OtherUserRecordInfoHandler extends Handler {

    final OtherUserRecordInfomationActivity activity;

    OtherUserRecordInfoHandler(OtherUserRecordInfomationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;

            // Message 3 opens RecordSearchActivity with no extras.
            case 3: // '\003'
                Intent intent2 = new Intent();
                intent2.setClass(activity, RecordSearchActivity.class);
                activity.startActivity(intent2);
                break;

            case 180: // '\264'
                RecordData info = (RecordData) msg.obj;
                // A null RecordData skips every field update below but still hides view 0x7f0500b4
                // after the block.
                if (info != null) {
                    RecordData recordmanager = (RecordData) msg.obj;
                    String title = recordmanager.nameText;
                    String subtitle = recordmanager.subtitle;
                    String count = recordmanager.title;
                    String recordcount = recordmanager.recordCount;
                    String joindays = recordmanager.joinDays;
                    String head = recordmanager.avatarUrl;
                    String followed = recordmanager.followed;
                    String gender = recordmanager.gender;
                    // A followed value of "true", in any case, sets pendingText to "2", and any
                    // other non-empty value sets it to "1"; RecordRefreshRunnable sends
                    // pendingText to attentionUser. A null or empty value leaves both the button
                    // and pendingText unchanged.
                    if (followed != null && !"".equals(followed)) {
                        if (followed.equalsIgnoreCase("true")) {
                            activity.actionButton.setText("\u53d6\u6d88\u5173\u6ce8");
                            activity.pendingText = "2";
                        } else {
                            activity.actionButton.setText("\u52a0\u5173\u6ce8");
                            activity.pendingText = "1";
                        }
                    }
                    // The title is limited to 12 and the subtitle to 9 via ellipsize; null values
                    // skip ellipsize and reach setText as null.
                    if (title != null)
                        title = activity.ellipsize(title, 12);
                    if (subtitle != null)
                        subtitle = activity.ellipsize(subtitle, 9);
                    // Gender selects the count text colour: "boy" and "girl" each have a colour
                    // resource, and any other value, including null, gets the third.
                    if ("boy".equals(gender))
                        activity.countView.setTextColor(activity.getResources().getColor(0x7f080028));
                    else if ("girl".equals(gender))
                        activity.countView.setTextColor(activity.getResources().getColor(0x7f080029));
                    else
                        activity.countView.setTextColor(activity.getResources().getColor(0x7f08001e));
                    activity.titleView.setText(title);
                    activity.subtitleView.setText(subtitle);
                    // Fields and views cross over here: RecordData.title goes to countView,
                    // recordCount to nameView and joinDays to infoView.
                    activity.countView.setText(count);
                    if (recordcount != null)
                        activity.nameView.setText(recordcount);
                    if (joindays != null)
                        activity.infoView.setText(joindays);
                    if (head != null && !"".equals(head)) {
                        // A non-null return is shown at once, and AvatarDrawableCallback also sets
                        // the avatar when it delivers a drawable.
                        Drawable d = activity.commHelper.loadDrawable(head, activity, true,
                                new AvatarDrawableCallback(this));
                        if (d != null)
                            activity.avatarView.setImageDrawable(d);
                    }
                    // Each tab view holds a counter TextView with the same id 0x7f050195, so each
                    // lookup is made inside that tab's own view.
                    TextView recordcount_tv = (TextView) activity.recordTabView.findViewById(0x7f050195);
                    if (recordmanager != null)
                        recordcount_tv.setText(recordmanager.recordCount);
                    TextView firstcount_tv = (TextView) activity.firstTabView.findViewById(0x7f050195);
                    if (recordmanager != null)
                        firstcount_tv.setText(recordmanager.firstTotal);
                    TextView themecount_tv = (TextView) activity.themeTabView.findViewById(0x7f050195);
                    // The theme counter shows done over total, e.g. themeDone 3 and themeTotal 10
                    // give "3/10".
                    if (recordmanager != null)
                        themecount_tv.setText((new StringBuilder(String.valueOf(recordmanager.themeDone))).append("/").append(recordmanager.themeTotal).toString());
                    TextView lovecount_tv = (TextView) activity.loveTabView.findViewById(0x7f050195);
                    if (recordmanager != null)
                        lovecount_tv.setText(recordmanager.loveTotal);
                }
                activity.findViewById(0x7f0500b4).setVisibility(View.GONE);
                break;

            // Messages 170 and 171 are handled the same way; a null bitmap leaves both the avatar
            // and view 0x7f0500b4 unchanged.
            case 170: // '\252'
                if (msg.obj != null) {
                    activity.avatarView.setImageBitmap((Bitmap) msg.obj);
                    activity.findViewById(0x7f0500b4).setVisibility(View.GONE);
                }
                break;

            case 171: // '\253'
                if (msg.obj != null) {
                    activity.avatarView.setImageBitmap((Bitmap) msg.obj);
                    activity.findViewById(0x7f0500b4).setVisibility(View.GONE);
                }
                break;

            case 197: // 'Å'
                activity.findViewById(0x7f0500b4).setVisibility(View.VISIBLE);
                break;

            // arg1 is the attentionUser result code: 0 calls activity.loadRecordData, and any
            // other code only hides view 0x7f0500b4 and leaves the button text as it was.
            case 199: // 'Ç'
                if (msg.arg1 == 0)
                    activity.loadRecordData();
                else
                    activity.findViewById(0x7f0500b4).setVisibility(View.GONE);
                break;
        }
        super.handleMessage(msg);
    }
}
