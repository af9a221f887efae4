/*
 * Applies the outcome of a like or unlike request on the UI thread. It dismisses the activity's
 * progress dialog, and on code 0 updates the photo's like count, its isMyFavorite flag and the
 * icon and count views passed in. Any other code shows the result text as a toast.
 */
package com.lorretix.apps.record.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.model.RecordPhoto;

class LikeResultHandler extends Handler {

	final RecordAlbumActivity activity;
	private final RecordPhoto photo;
	private final String likeAction;
	private final ImageView likeIcon;
	private final TextView likeCount;

	LikeResultHandler(RecordAlbumActivity activity,
			RecordPhoto photo, String likeAction,
			ImageView likeIcon, TextView likeCount) {
		super();
		this.activity = activity;
		this.photo = photo;
		this.likeAction = likeAction;
		this.likeIcon = likeIcon;
		this.likeCount = likeCount;
	}

	/*
	 * 处理喜欢操作的请求结果
	 */
	@Override
	public void handleMessage(Message msg) {
		// Only what = 1, the code LikeRequestThread sends, is handled; other messages are ignored.
		if (msg.what == 1) {
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}			
			ResultHolder result = (ResultHolder) msg.obj;
			switch (result.code) {
			case 0:
				int count = 0;
				// A missing count or the text "null" counts as 0.
				if (photo.likeCount != null && !"null".equals(photo.likeCount)) {
					count = Integer.parseInt(photo.likeCount);
				}
				// Action "1" adds one and marks the photo liked; "2" subtracts one and unmarks it.
				// Any other action leaves the count unchanged but still writes it back. E.g. a
				// likeCount of "5" with action "2" becomes "4".
				if("1".equals(likeAction)) {
					count ++;
					photo.isMyFavorite = "true";
					likeIcon.setBackgroundResource(R.drawable.message_like);
				} else if ("2".equals(likeAction)) {
					count --;
					photo.isMyFavorite = "false";
					likeIcon.setBackgroundResource(R.drawable.message_unlike);
				}
				photo.likeCount = String.valueOf(count);
				likeCount.setText(String.valueOf(count));
				break;
			default:
				Toast.makeText(activity, result.text, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
