/*
 * Background thread that uploads the new theme's photo through PhotoApi and posts the returned
 * ResultHolder to the given handler as message 100, the code ThemeSubmitResultHandler turns into
 * closing the screen or a toast.
 */
package com.lorretix.apps.record.ui;

import android.os.Handler;
import android.os.Message;

import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.record.model.PrivacyLevel;

/**
 * 创建主题发布线程
 */
class ThemeSubmitThread extends Thread {
	final RecordPublishnewTheme theme;
	private final Handler handler;

	ThemeSubmitThread(RecordPublishnewTheme theme, Handler handler) {
		this.theme = theme;
		this.handler = handler;
	}

	@Override
	public void run() {
		// The trimmed name is used as the title and, after the "参与了主题" prefix, as the description:
		// "Sunset" gives "参与了主题Sunset".
		ResultHolder ret = PhotoApi.getInstance().uploadPhoto(
				PrivacyLevel.OPEN, 0, 0, theme.nameInput.getText().toString()
						.trim(),
				"参与了主题" + theme.nameInput.getText().toString().trim(),
				theme.localUrl, "", theme.themeType, 0, 0, 0, 0, 1.0, 1.0,
				PrefsUtils.getString(theme, "login_string"), "", theme.photoId);
		Message msg = new Message();
		msg.what = 100;
		msg.obj = ret;
		handler.sendMessage(msg);
	}

}
