/*
 * Handles friend-list results on the UI thread. What 1 replaces friendList after a fetch, what 2
 * marks friends as followed after a batch follow, and what 3 only closes the dialog when no one
 * needed following. Unlike FriendListSimpleHandler, it also points allFriendList at the fetched
 * list.
 */
package com.lorretix.apps.record.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.model.RecordFollowInfo;

import java.util.ArrayList;

class FriendListHandler extends Handler {
	
	final FindFriendActivity activity;
	
	FriendListHandler(FindFriendActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message) {
		// A what 3 message carries no object, so result is dereferenced only inside the what 1 and
		// 2 branches.
		ResultHolder result = (ResultHolder)message.obj;
		if (message.what == 1) {
			if (activity.progressDialog != null)
			    activity.progressDialog.dismiss();
			
			int code = result.code;
			if (code == 0) {
				activity.friendList = (ArrayList<RecordFollowInfo>)result.data;
				activity.friendAdapter.notifyDataSetChanged();
				// allFriendList becomes the same object as friendList, not a copy, so later
				// changes to one show in the other.
				activity.allFriendList = activity.friendList;
			} else {
				Toast.makeText(activity, "刷新失败", Toast.LENGTH_SHORT).show();
				ErrorUtils.showMessage(result.label, activity);
			}
		} else if (message.what == 2) {
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			// The all-friends button is re-enabled for both what 2 and what 3, whether or not the
			// batch succeeded.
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
		// From page 3 on, a what 1 message clears loading, which releases the flag FindFriendShakeListener set
		// before loadNextPage.
		if (message.what == 1 && activity.pageIndex > 2) {
		    activity.loading = false;
		}
	}
}
