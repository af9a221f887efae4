/*
 * Fetches one photo's detail with the activity's loginString and photoId, then posts the result to
 * the activity's handler as message 1, with a ResultHolder in obj. If the network check fails, the
 * holder gets code -1. An exception from the check or from the API call gives code -2, with the
 * stack trace text in label. The send sits outside the try, so each of the three paths posts
 * exactly one message.
 */
package com.lorretix.apps.record.ui;

import android.os.Message;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.PhotoApi;

class PhotoDataLoader implements Runnable
{
	final RecordSinglePhoto activity;

	PhotoDataLoader(RecordSinglePhoto activity) {
		this.activity = activity;
	}

	@Override
	public void run()
	{
		ResultHolder resultHolder;
		Message msg = new Message();

		try
		{
			if (DateNetworkUtils.isNetworkAvailable(this.activity))
			{
				// Only this branch reaches the server; both fallback holders are built locally and
				// carry no API data.
				resultHolder = PhotoApi.getInstance().getPhotoDetail(this.activity.loginString, this.activity.photoId);
			}
			else
			{
				resultHolder = new ResultHolder();
				resultHolder.text = "无法连接网络";
				resultHolder.code = -1;
			}
		}
		catch (Exception e)
		{
			resultHolder = new ResultHolder();
			resultHolder.text = "系统错误";
			resultHolder.code = -2;
			resultHolder.label = ErrorUtils.stackTraceToString(e);
		}

		msg.obj = resultHolder;
		msg.what = 1;
		this.activity.handler.sendMessage(msg);
	}
}
