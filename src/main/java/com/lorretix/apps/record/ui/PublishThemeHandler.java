/*
 * Main-thread handler for message 109, which carries the theme rows built by ThemeListLoadTask: it
 * hides the progress view and installs those rows as themeItems.
 */
package com.lorretix.apps.record.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lorretix.apps.record.R;

import java.util.List;
import java.util.Map;

class PublishThemeHandler extends Handler{
	final RecordPublishnewTheme theme;
	PublishThemeHandler(RecordPublishnewTheme theme){
		this.theme = theme;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what){
		// theme list loaded
		case 109:
			theme.findViewById(R.id.new_braid_progress).setVisibility(View.GONE);
			theme.themeItems = (List<Map<String, String>>) msg.obj;
			// The adapter reads themeItems live on every call, so after the first load only a
			// data-change notification is needed.
			if(theme.themeAdapter == null){
				theme.themeAdapter = new ThemeListAdapter(theme,theme);
				theme.listView.setAdapter(theme.themeAdapter);
			}else{
				theme.themeAdapter.notifyDataSetChanged();
			}
			break;
		}

	}

}
