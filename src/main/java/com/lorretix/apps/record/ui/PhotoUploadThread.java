/*
 * Performs a photo upload off the UI thread and reports the outcome to the activity's handler.
 * Fields fixed at construction are combined with the sharing flags, location and photoId, which
 * are read from the activity inside run. Changes made to them before that call are therefore sent.
 * Whatever happens, exactly one message with what 1 carrying a ResultHolder is posted.
 */
package com.lorretix.apps.record.ui;

import android.os.Message;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.record.model.PrivacyLevel;

class PhotoUploadThread extends Thread {
	final PhotoPostActivity activity;
	private final String description;
	private final String extra;

	private final String location;

	private final PrivacyLevel photoRecord;
	private final int priceLevel;
	private final String remark;
	private final int seriesId;

	private final String tags;
	private final String title;

	private final int type;

	PhotoUploadThread(PhotoPostActivity paramPhotoPostActivity,
					  PrivacyLevel paramPrivacyLevel, int paramInt1, int paramInt2,
					  String paramString1, String paramString2, String paramString3,
					  String paramString4, int paramInt3, String paramString5,
					  String paramString6) {
		this.activity = paramPhotoPostActivity;
		this.photoRecord = paramPrivacyLevel;
		this.type = paramInt1;
		this.seriesId = paramInt2;
		this.title = paramString1;
		this.description = paramString2;
		this.tags = paramString3;
		this.location = paramString4;
		this.priceLevel = paramInt3;
		this.remark = paramString5;
		this.extra = paramString6;
	}

	public void run() {
		ResultHolder localResultHolder = null;
		Message message = new Message();
		try {
			// Without a network no request is made, and code -1 comes back with a text.
			if (DateNetworkUtils.isNetworkAvailable(this.activity))
				localResultHolder = PhotoApi.getInstance().uploadPhoto(
						this.photoRecord, this.type, this.seriesId, this.title,
						this.description, this.tags, this.location, this.priceLevel,
						this.activity.sinaChecked, this.activity.shareFlag,
						this.activity.renrenChecked, this.activity.tencentChecked,
						this.activity.longitude, this.activity.latitude, this.remark,
						this.extra, this.activity.photoId);
			else {
				localResultHolder = new ResultHolder();
				localResultHolder.text = "无法连接网络";
				localResultHolder.code = -1;
			}
		} catch (Exception localException) {
			localResultHolder = new ResultHolder();
			localResultHolder.text = "系统错误";
			localResultHolder.code = -2;
			localResultHolder.label = ErrorUtils.stackTraceToString(localException);
		}
		message.obj = localResultHolder;
		message.what = 1;
		// what 1 is the only value PhotoUploadHandler acts on.
		this.activity.handler.sendMessage(message);
	}
}
