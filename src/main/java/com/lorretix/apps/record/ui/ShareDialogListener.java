/*
 * Handles a choice in a share dialog by reading the tapped option's text. The share option passes
 * the photo's originUrl to PhotoUtils.sharePhotoImage, and the cancel option does nothing. The
 * dialog is dismissed in both cases and for any other option.
 */
package com.lorretix.apps.record.ui;

import android.content.DialogInterface;

import com.lorretix.apps.record.model.RecordPhoto;
import com.lorretix.apps.record.util.PhotoUtils;

class ShareDialogListener implements DialogInterface.OnClickListener {
	private final String[] options;
	private final RecordPhoto photo;
	final RecordAlbumActivity activity;

	ShareDialogListener(RecordAlbumActivity activity, String[] options,
			RecordPhoto photo) {
		this.activity = activity;
		this.options = options;
		this.photo = photo;
	}

	/*
	 * 点击事件：选择分享时调用照片分享动作，其它项则为取消。
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes the options array, so the dialog must list the same items in the same
		// order.
		String action = options[which];
		if (action.equals("\u53d6\u6d88"/*取消*/)) {
			// do nothing
		} else if (action.equals("\u5206\u4eab"/*分享*/)) {
			PhotoUtils.sharePhotoImage(photo.originUrl, activity);
		}
		dialog.dismiss();
	}
}
