/*
 * Uses the same message protocol as FriendListHandler: what 1 is a fetched list, what 2 a
 * batch-follow result, and what 3 means no one needed following. Here, what 1 only replaces
 * friendList, leaving allFriendList and the loading flag untouched.
 */
package com.lorretix.apps.record.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.model.RecordFollowInfo;

import java.util.ArrayList;

class FriendListSimpleHandler extends Handler {
	
	final FindFriendActivity activity;
	
	FriendListSimpleHandler(FindFriendActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message) {
		// The object is cast up front but dereferenced only for what 1 and 2, since what 3 carries
		// none.
		ResultHolder result = (ResultHolder)message.obj;
		if (message.what == 1) {
			if (activity.progressDialog != null)
			    activity.progressDialog.dismiss();
			
			int code = result.code;
			if (code == 0) {
				activity.friendList = (ArrayList<RecordFollowInfo>)result.data;
				activity.friendAdapter.notifyDataSetChanged();
			} else {
				Toast.makeText(activity, "刷新失败", Toast.LENGTH_SHORT).show();
				ErrorUtils.showMessage(result.label, activity);
			}
		} else if (message.what == 2) {
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			// The button is re-enabled whatever the result code, so the user can try again after a
			// failure.
			activity.allFriendsButton.setEnabled(true);
			
			int code = result.code;
			if (code == 0) {
				
				ArrayList<RecordFollowInfo> list = (ArrayList<RecordFollowInfo>)result.data;
				activity.markFollowed(list);
			} else {
				Toast.makeText(activity, "操作失败", Toast.LENGTH_SHORT).show();
				ErrorUtils.showMessage(result.label, activity);
			}
		} else if (message.what == 3) {
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			activity.allFriendsButton.setEnabled(true);
		}
	}
}
