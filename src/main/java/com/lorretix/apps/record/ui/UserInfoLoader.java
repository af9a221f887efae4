/*
 * Runnable that fetches the user's record info using the stored user_encode_id and login_string,
 * keeps the RecordData on the activity, and sends it to the handler with what 180 for display.
 */
package com.lorretix.apps.record.ui;

import android.os.Message;

import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.RecordApi;
import com.lorretix.apps.record.model.RecordData;

class UserInfoLoader implements Runnable {
	
	final RecordActivity activity;

	UserInfoLoader( RecordActivity activity ) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		ResultHolder rh;
		rh = RecordApi.getInstance().getUserInfo(
				PrefsUtils.getString( activity, "user_encode_id" ),
				 PrefsUtils.getString( activity, "login_string" ) );
		// A null result sends nothing, so the header keeps its old values; recordData is set on
		// the activity before the message goes out.
		if( rh != null ) {
			activity.recordData = (RecordData) rh.data;
			Message msg = new Message();
			msg.what = 180;
			msg.obj = activity.recordData;
			activity.handler.sendMessage( msg );
		}
	}

}
