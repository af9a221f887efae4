/*
 * Submit button listener that checks that a photo has been taken (localUrl set) and a non-blank
 * theme name entered, then calls createTheme; otherwise it shows a toast naming the missing step.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class PublishThemeSubmitListener implements OnClickListener {
	final RecordPublishnewTheme theme;

	PublishThemeSubmitListener(RecordPublishnewTheme theme) {
		this.theme = theme;
	}

	@Override
	public void onClick(View v) {
		if ("".equals(theme.localUrl) || theme.localUrl == null) {
			Toast.makeText(theme, "拍照后才能发布主题!", Toast.LENGTH_SHORT).show();
		} else if (theme.nameInput.getText().toString().trim() != null	&& !"".equals(theme.nameInput
				.getText().toString().trim())) {
			theme.createTheme();
		} else {
			Toast.makeText(theme, "请输入主题名称!", Toast.LENGTH_SHORT).show();
		}
	}
}
