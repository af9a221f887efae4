package com.lorretix.apps.record.ui;

import android.os.Message;

import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.record.model.RecordAlbum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads themes with similar titles in the background and builds the new themeItems from them.
 */
class ThemeListLoadTask implements Runnable {
	final RecordPublishnewTheme theme;
	private final String themeId;
	private final String themeName;

	ThemeListLoadTask(RecordPublishnewTheme theme, String themeId, String themeName) {
		this.theme = theme;
		this.themeId = themeId;
		this.themeName = themeName;
	}

	@Override
	public void run() {
		ResultHolder ret = PhotoApi.getSimilarTitle(themeId,
				themeName);
		// On a null result nothing changes and no message is sent, so the progress view stays
		// visible.
		if (ret != null) {
			theme.items = (List<RecordAlbum>) ret.data;
			// keep only the first entry; the handler swaps the list in on the UI thread
			List<Map<String, String>> list = new ArrayList<Map<String, String>>(theme.themeItems.subList(0, 1));
			// Each album becomes a map under the photothemeid, photothemetitle,
			// photothemejoincount and photothemeinterestcount keys, which the adapter and click
			// listener read.
			if (theme.items != null && theme.items.size() > 0) {
				for (int i = 0; i < theme.items.size(); i++) {
					Map map = new HashMap();
					map.put("photothemeid", theme.items.get(i).id);
					map.put("photothemetitle", theme.items.get(i).title);
					map.put("photothemejoincount",
							theme.items.get(i).joinCount);
					map.put("photothemeinterestcount",
							theme.items.get(i).interestCount);
					list.add(map);
				}
			}
			// what 109 must match the case in PublishThemeHandler.
			Message msg = new Message();
			msg.what = 109;
			msg.obj = list;
			theme.handler.sendMessage(msg);

		}
	}
}
