/*
 * Runs on the worker thread started by AuthorClickListener to reload the first-detail lists for
 * the photo at position in activity.photoMaps. If that photo's authorencodeid matches the stored
 * user_encode_id, it fetches with the stored login string and the activity's own firstId.
 * Otherwise it fetches without a login, using the photo's photoid and firstid. Both branches post
 * message 222 to the activity handler before the request. After the request they store extra as
 * firstList and data as photoList, call buildLists, and post 113 with the result text in obj and
 * code in arg1.
 */
package com.lorretix.apps.record.ui;

import android.os.Looper;
import android.os.Message;

import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.PhotoApi;

import java.util.ArrayList;
import java.util.Map;

class AuthorClickLoader implements Runnable {
	
	AuthorClickLoader(AuthorClickListener parent, int position){
		this.parent = parent;
		this.position = position;
	}

	public void run() {
		// Gives the thread a Looper; it is quit before loop() at the end, so the thread ends.
		Looper.prepare();
		ResultHolder firstDetailRes = null;
		// When photoMaps is null nothing is fetched and no message is posted; the thread only sets
		// up and ends its Looper.
		if (parent.adapter.activity.photoMaps != null) {
			String authorEncodeId = (String) ((Map) parent.adapter.activity.photoMaps.get(position)).get("authorencodeid");
			// A null or empty authorencodeid falls to the else branch, so only photos whose author
			// id equals the signed-in user's id are fetched with the login string.
			if (authorEncodeId!=null&&!"".equals(authorEncodeId)&&authorEncodeId.equals(PrefsUtils.getString(parent.adapter.activity, "user_encode_id"))) {
				Message msg = new Message();
				msg.what = 222;
				parent.adapter.activity.handler.sendMessage(msg);
				firstDetailRes = PhotoApi.getInstance().getFirstDetail(PrefsUtils.getString(parent.adapter.activity, "login_string"), "", parent.adapter.activity.state, parent.adapter.activity.pageSize, parent.adapter.activity.firstId, "1", parent.adapter.activity.userEncodeId);
				parent.adapter.activity.firstList = (ArrayList) firstDetailRes.extra;
				parent.adapter.activity.photoList = (ArrayList) firstDetailRes.data;
				parent.adapter.activity.buildLists();
				Message msg1 = new Message();
				msg1.what = 113;
				msg1.obj = firstDetailRes.text;
				msg1.arg1 = firstDetailRes.code;
				parent.adapter.activity.handler.sendMessage(msg1);
			}else{
				Message msg = new Message();
				msg.what = 222;
				parent.adapter.activity.handler.sendMessage(msg);
				// The photo's own photoid and firstid select the detail here, in place of the
				// activity's firstId used in the branch above.
				firstDetailRes = PhotoApi.getInstance().getFirstDetail("", (String) ((Map) parent.adapter.activity.photoMaps.get(position)).get("photoid"), parent.adapter.activity.state, parent.adapter.activity.pageSize, (String) ((Map) parent.adapter.activity.photoMaps.get(position)).get("firstid"), "1", parent.adapter.activity.userEncodeId);
				parent.adapter.activity.firstList = (ArrayList) firstDetailRes.extra;
				parent.adapter.activity.photoList = (ArrayList) firstDetailRes.data;
				parent.adapter.activity.buildLists();
				Message msg1 = new Message();
				msg1.what = 113;
				msg1.obj = firstDetailRes.text;
				msg1.arg1 = firstDetailRes.code;
				parent.adapter.activity.handler.sendMessage(msg1);
			}
		}
		Looper.myLooper().quit();
		Looper.loop();
	}
	final AuthorClickListener parent;
	private final int position;
}
