/*
 * Applies the result of one follow or unfollow request, which arrives as a what 1 message, to a
 * single friend's row. followFlag 1 means follow: on success count becomes 1 and the unfollow
 * button replaces the follow button. Any other flag sets count to 0 and swaps the buttons back. A
 * failure shows the error label and a toast with the result text.
 */
package com.lorretix.apps.record.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.model.RecordFollowInfo;

class FollowButtonHandler extends Handler {
	
	final FindFriendActivity activity;
	
	private final int followFlag;
	private final Button followButton;
	private final Button unfollowButton;
	private final RecordFollowInfo friend;
	
	FollowButtonHandler(FindFriendActivity activity, int flag, Button button1, Button button2, RecordFollowInfo friend) {
		super();
		this.activity = activity;
		this.followFlag = flag;
		this.followButton = button1;
		this.unfollowButton = button2;
		this.friend = friend;
	}
	
	@Override
	public void handleMessage(Message message) {
		// The dialog may never have been created, hence the null check.
		if (activity.progressDialog != null) {
		    activity.progressDialog.dismiss();
		}
		// Re-enabling happens before what is checked, so the pressed button becomes usable again
		// whatever message arrives.
		if (followFlag == 1) {
			followButton.setEnabled(true);
		} else {
			unfollowButton.setEnabled(true);
		}
        int what = message.what;
        if (what == 1) {
        	ResultHolder result = (ResultHolder)message.obj;
        	int code = result.code;
        	switch (code) {
        	case 0: {
        		if (followFlag == 1) {
        			// CollectUnfollowedThread reads count to decide whom to batch-follow. Setting
        			// it here keeps this friend out of the next batch.
        			friend.count = 1;
					unfollowButton.setVisibility(View.VISIBLE);
					followButton.setVisibility(View.GONE);
					Toast.makeText(activity, "关注成功", Toast.LENGTH_SHORT).show();
					
				} else {
					friend.count = 0;
					followButton.setVisibility(View.VISIBLE);
					unfollowButton.setVisibility(View.GONE);
					Toast.makeText(activity, "取消成功", Toast.LENGTH_SHORT).show();
				}
				break;
        	}
        	default: {
        		if (followFlag == 1) {
				    followButton.setEnabled(true);
				} else {
					unfollowButton.setEnabled(true);
				}
				ErrorUtils.showMessage(result.label, activity);
        		Toast.makeText(activity, result.text, Toast.LENGTH_SHORT).show();
        		break;
			}
			}//end of switch(code)
        }
	}
}
