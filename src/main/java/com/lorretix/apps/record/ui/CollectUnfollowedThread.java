/*
 * Collects the ids of friends whose count is 0 into one comma-separated string and, off the UI
 * thread, asks the server to follow them all in a single attentionUser call. The outcome goes to
 * followHandler as what 2 with a ResultHolder. When no friend qualifies, what 3 is sent with no
 * object. Missing network yields code -1, and a caught exception yields code -2 with the stack
 * trace in label.
 */
package com.lorretix.apps.record.ui;

import android.os.Message;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.RecordApi;
import com.lorretix.apps.record.model.RecordFollowInfo;

/**
 * Follows every listed friend who is not followed yet
 * */
class CollectUnfollowedThread extends Thread {

	final FindFriendActivity activity;

	CollectUnfollowedThread(FindFriendActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		String authorEncodeIds = "";
		// Example: counts 0, 1, 0 with ids a, b, c give "a,c". The comma is added only before the
		// second and later ids.
		for (int i = 0; i < activity.friendList.size(); ++i) {
			RecordFollowInfo friend = activity.friendList.get(i);
			if (friend.count == 0) {
				if (authorEncodeIds.length() == 0) {

				} else {
					authorEncodeIds += ",";
				}
				authorEncodeIds += friend.authorEncodeId;
			}
		}

		if (authorEncodeIds != "") {
			Message message = new Message();
			ResultHolder result = null;
			try {
				boolean hasNetwork = DateNetworkUtils.isNetworkAvailable(activity);
				if (hasNetwork) {
					RecordApi api = RecordApi.getInstance();
					// The flag is sent as the string "1", the same form FollowThread produces from
					// its int flag.
					result = api.attentionUser(activity.userEncodeId, authorEncodeIds, String.valueOf(1));
				} else {
					result = new ResultHolder();
					result.text = "无法连接网络";
					result.code = -1;
				}
			} catch (Exception e) {
				result = new ResultHolder();
				result.text = "系统错误";
				result.code = -2;
				result.label = ErrorUtils.stackTraceToString(e);
			}

			message.obj = result;
			message.what = 2;
			activity.followHandler.sendMessage(message);
		} else {
			Message message = new Message();
			message.what = 3;
			activity.followHandler.sendMessage(message);
		}
	}

}
