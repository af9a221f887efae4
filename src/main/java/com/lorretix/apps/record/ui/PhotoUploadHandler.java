/*
 * Finishes a photo upload from the ResultHolder that PhotoUploadThread posts with what 1, running
 * on the handler's thread. It first dismisses the progress dialog. On code 0 it reads the photo id
 * and four image URLs from the JSON result, updates the local photo record when needed, and
 * returns them to the caller with RESULT_OK. Every other code, and a malformed JSON reply, deletes
 * the local photo record by localId and shows an error.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.model.RecordPhoto;

import org.json.JSONException;
import org.json.JSONObject;

class PhotoUploadHandler extends Handler {
	final PhotoPostActivity activity;

	PhotoUploadHandler(PhotoPostActivity paramPhotoPostActivity) {
		this.activity = paramPhotoPostActivity;
	}

	public void handleMessage(Message paramMessage) {
		// Any other message type is ignored and leaves the progress dialog open.
		if (paramMessage.what != 1)
			return;
		this.activity.progressDialog.dismiss();
		ResultHolder localResultHolder = (ResultHolder) paramMessage.obj;
		switch (localResultHolder.code) {
		// Listing default first does not change matching, so code 0 still goes to its case. Codes
		// -1 (no network), -2 (exception) and any server code land here.
		default:
			activity.recordDao
					.deletePhoto(this.activity.localId);
			ErrorUtils.showMessage(localResultHolder.label, this.activity);
			Toast.makeText(this.activity, localResultHolder.text, Toast.LENGTH_SHORT).show();
			break;
		case 0:
			try {
				JSONObject localJSONObject1 = ((JSONObject) localResultHolder.data)
						.getJSONObject("upload_result");
				String str1 = localJSONObject1.getString("photo_id");
				JSONObject localJSONObject2 = localJSONObject1
						.getJSONObject("thumb_info");
				String str2 = localJSONObject2.getJSONObject("mr_spec_big")
						.getString("photo_url");
				String str3 = localJSONObject2.getJSONObject("mr_square_200")
						.getString("photo_url");
				String str4 = localJSONObject2.getJSONObject("mr_square_100")
						.getString("photo_url");
				String str5 = localJSONObject2.getJSONObject("big").getString(
						"photo_url");
				// The local record is updated only when neither firstId nor topicId is positive.
				// Otherwise only the result intent carries the URLs.
				if ((this.activity.firstId <= 0)
						&& (this.activity.topicId <= 0)) {
					RecordPhoto localRecordPhoto = activity.recordDao
							.getPhoto(this.activity.localId,
									this.activity.userEncodeId);
					localRecordPhoto.photoId = str1;
					localRecordPhoto.bigUrl = str2;
					localRecordPhoto.middleUrl = str3;
					localRecordPhoto.smallUrl = str4;
					localRecordPhoto.originUrl = str5;
					localRecordPhoto.photoStatus = "1";
					this.activity.recordDao.updatePhoto(localRecordPhoto,
							this.activity.userEncodeId);
				}
				Intent localIntent = new Intent();
				localIntent.putExtra("photo_id", str1);
				localIntent.putExtra("big_url", str2);
				localIntent.putExtra("middle_url", str3);
				localIntent.putExtra("small_url", str4);
				localIntent.putExtra("origin_url", str5);
				this.activity.setResult(Activity.RESULT_OK, localIntent);
				this.activity.finish();
				Toast.makeText(this.activity, "发布成功", Toast.LENGTH_SHORT).show();
			} catch (JSONException localJSONException) {
				activity.recordDao.deletePhoto(activity.localId);
				localJSONException.printStackTrace();
				Toast.makeText(this.activity, "发布失败", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
