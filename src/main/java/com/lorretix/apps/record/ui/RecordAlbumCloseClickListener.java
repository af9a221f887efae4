/*
 * Closes the album screen by finishing RecordAlbumActivity when the attached view is tapped.
 */
package com.lorretix.apps.record.ui;

import android.view.View;

class RecordAlbumCloseClickListener implements View.OnClickListener {

	final RecordAlbumActivity activity;
	
	RecordAlbumCloseClickListener(RecordAlbumActivity activity) {
		this.activity = activity;
	}

	/*
	 * 关闭按钮事件
	 */
	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
