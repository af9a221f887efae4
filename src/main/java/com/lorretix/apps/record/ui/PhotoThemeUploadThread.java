/*
 * Worker thread that uploads the activity's current image as an open-privacy photo and posts the
 * ResultHolder to the activity handler with what 1.
 */
package com.lorretix.apps.record.ui;

import android.os.Message;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.record.model.PrivacyLevel;

class PhotoThemeUploadThread extends Thread {
	
	final PhotoThemeTakeActivity activity;
	
	PhotoThemeUploadThread( PhotoThemeTakeActivity activity ) {
		this.activity = activity;
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run() {
		// The description depends on which id is set: a positive topicId gives the joined-topic
		// text, otherwise a positive firstId gives the baby-record text, and if neither is
		// positive it stays empty; topicId wins when both are positive.
		String desc = "";
		if ( activity.topicId > 0 ) {
			desc = "参与了主题" + activity.topic;
		} else {
			if ( activity.firstId > 0 ) {
				desc = "记录了宝宝的" + activity.topic;
			}
		}
		ResultHolder data = null;
		Message msg = new Message();

		try {
			// Failures are returned as codes rather than thrown: -1 for no network, and -2 for an
			// exception, with its stack trace in label.
			if ( DateNetworkUtils.isNetworkAvailable( activity ) ) {
				data = PhotoApi.getInstance().uploadPhoto( PrivacyLevel.OPEN, activity.firstId, activity.topicId, null,
						desc, activity.currentImagePath, null, activity.themeType, 0, 0, 0, 0, 0d, 0d,
						activity.loginToken, null, activity.photoId );
			} else {
				data = new ResultHolder();
				data.text = "无法连接网络";
				data.code = -1;
			}
		} catch ( Exception e ) {
			data = new ResultHolder();
			data.text = "系统错误";
			data.code = -2;
			data.label = ErrorUtils.stackTraceToString( e );
		}
		msg.obj = data;
		msg.what = 1;
		activity.handler.sendMessage( msg );
	}
	
}
