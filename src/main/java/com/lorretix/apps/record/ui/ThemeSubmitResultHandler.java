package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorretix.apps.comm.data.ResultHolder;

class ThemeSubmitResultHandler extends Handler {
	final RecordPublishnewTheme theme;

	ThemeSubmitResultHandler(RecordPublishnewTheme theme) {
		this.theme = theme;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// theme submit finished
		case 100:
			ResultHolder ret = (ResultHolder) msg.obj;
			// Only code 0 closes the screen; any other code dismisses the progress and shows an
			// error.
			if (ret.code == 0) {
				theme.dismissProgress();
				Intent intent = new Intent();
				// The broadcast uses themeKey as its action, so only receivers registered for that
				// action see it.
				intent.setAction(theme.themeKey);
				theme.sendBroadcast(intent);
				theme.finish();
			} else {
				theme.dismissProgress();
				Toast.makeText(theme, ret.text, Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
