/*
 * Opens PhotoThemeTakeActivity for a result with request code 160, the code the returning result
 * will carry back to theme.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class PublishThemeTakePhotoListener implements OnClickListener {
	final RecordPublishnewTheme theme;

	PublishThemeTakePhotoListener(RecordPublishnewTheme theme) {
		this.theme = theme;
	}

	@Override
	public void onClick(View v) {
		//开始拍照
		Intent openCamera = new Intent(theme, PhotoThemeTakeActivity.class);
		theme.startActivityForResult(openCamera, 160);
		
	}
		
}
