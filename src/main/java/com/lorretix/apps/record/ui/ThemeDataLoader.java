/*
 * Loads the user's joined-theme photos through PhotoApi and turns each RecordPhoto into a HashMap
 * keyed with the "theme" prefix for the grid. The activity's refreshing flag picks the mode. When
 * it is set, the next page is appended to the existing themeItems. When it is clear, a first page
 * replaces themeItems, with a "newpublishtheme" marker map at index 0. Progress goes to the
 * activity's handler as message codes: 306 shows the loading footer, 305 reports no more data, and
 * 108 is always sent last so the handler rebuilds the grid. The runnable writes activity.loader,
 * themeItems and totalCount, which the activity and handler also read.
 */
package com.lorretix.apps.record.ui;

import android.os.Message;

import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.record.model.RecordPhoto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ThemeDataLoader implements Runnable {

	final RecordThemeActivity activity;

	ThemeDataLoader(RecordThemeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// Load-more mode, set by ThemeRefreshReceiver when a broadcast arrives without the refresh
		// flag.
		if (this.activity.refreshing) {
			// totalCount is incremented before the offset is computed, so the first load-more
			// already skips one page.
			this.activity.totalCount += 1;
			Message msg = new Message();
			msg.what = 306;
			this.activity.handler.sendMessage(msg);
			
			// The offset is page + pageSize * totalCount, passed as a string. For example, page 0
			// and pageSize 20 give "20" on the first load-more and "40" on the second.
			this.activity.loader = PhotoApi.getInstance().getJoinList(
					PrefsUtils.getString(this.activity, "login_string"),
					PrefsUtils.getString(this.activity, "user_encode_id"),
					String.valueOf(this.activity.page + this.activity.pageSize * this.activity.totalCount),
					String.valueOf(this.activity.pageSize));
			// The payload is cast to a List of RecordPhoto and may be null or empty.
			List data = (List) this.activity.loader.data;
			if ((data != null) && (data.size() > 0)) {
				for (int i = 0; i < data.size(); i++) {
					// These keys are what RecordThemeGridAdapter and RecordThemeItemClickListener
					// read back, for example "themesmall_url", "themetheme_series_id" and
					// "themetheme_id".
					Map item = new HashMap();
					item.put("themephoto_id", ((RecordPhoto) data.get(i)).photoId);
					item.put("themetitle", ((RecordPhoto) data.get(i)).title);
					item.put("themepdesc", ((RecordPhoto) data.get(i)).desc);
					item.put("themephoto_topic_id", ((RecordPhoto) data.get(i)).photoTopicId);
					item.put("themelocation", ((RecordPhoto) data.get(i)).location);
					item.put("themelike_count", ((RecordPhoto) data.get(i)).likeCount);
					item.put("themecomment_count", ((RecordPhoto) data.get(i)).commentCount);
					item.put("themesmall_url", ((RecordPhoto) data.get(i)).smallUrl);
					item.put("thememiddle_url", ((RecordPhoto) data.get(i)).middleUrl);
					item.put("themebig_url", ((RecordPhoto) data.get(i)).bigUrl);
					item.put("themecreate_timestamp", ((RecordPhoto) data.get(i)).createTimestamp);
					item.put("themeupdate_timestamp", ((RecordPhoto) data.get(i)).updateTimestamp);
					item.put("themetheme_id", ((RecordPhoto) data.get(i)).themeId);
					item.put("themetheme_title", ((RecordPhoto) data.get(i)).themeTitle);
					item.put("themetheme_series_id", ((RecordPhoto) data.get(i)).themeSeriesId);
					item.put("themetheme_series_title", ((RecordPhoto) data.get(i)).themeSeriesTitle);
					item.put("themetheme_series_join_count", ((RecordPhoto) data.get(i)).themeSeriesJoinCount);
					item.put("themetheme_series_count", ((RecordPhoto) data.get(i)).themeSeriesCount);
					item.put("themeprivate", ((RecordPhoto) data.get(i)).isPrivate);
					item.put("themenew_comment", ((RecordPhoto) data.get(i)).newComment);
					item.put("themenew_favorite", ((RecordPhoto) data.get(i)).newFavorite);
					// This appends to the existing themeItems, so this branch needs a list created
					// by an earlier first-page load.
					this.activity.themeItems.add(item);
				}

			} else if ((data == null) || (data.size() <= 0)) {
				// Message 305 tells the handler to hide the footer and report that there is
				// nothing more; totalCount has already been increased.
				Message msg2 = new Message();
				msg2.what = 305;
				this.activity.handler.sendMessage(msg2);
			}
		} else {
			// First-page mode uses page as the offset without adding totalCount.
			this.activity.loader = PhotoApi.getInstance().getJoinList(
					PrefsUtils.getString(this.activity, "login_string"),
					PrefsUtils.getString(this.activity, "user_encode_id"),
					String.valueOf(this.activity.page),
					String.valueOf(this.activity.pageSize));
			List data = (List) this.activity.loader.data;
			// If the result is null or empty, themeItems keeps its previous value, which may be
			// null. The handler then shows only the marker cell.
			if ((data != null) && (data.size() > 0)) {
				// A new list replaces the old one, with the marker first, so the grid adapter and
				// click listener find it at position 0.
				this.activity.themeItems = new ArrayList();
				Map map = new HashMap();
				map.put("newpublishtheme", "1");
				this.activity.themeItems.add(map);
				for (int i = 0; i < data.size(); i++) {
					Map item = new HashMap();
					item.put("themephoto_id", ((RecordPhoto) data.get(i)).photoId);
					item.put("themetitle", ((RecordPhoto) data.get(i)).title);
					item.put("themepdesc", ((RecordPhoto) data.get(i)).desc);
					item.put("themephoto_topic_id", ((RecordPhoto) data.get(i)).photoTopicId);
					item.put("themelocation", ((RecordPhoto) data.get(i)).location);
					item.put("themelike_count", ((RecordPhoto) data.get(i)).likeCount);
					item.put("themecomment_count", ((RecordPhoto) data.get(i)).commentCount);
					item.put("themesmall_url", ((RecordPhoto) data.get(i)).smallUrl);
					item.put("thememiddle_url", ((RecordPhoto) data.get(i)).middleUrl);
					item.put("themebig_url", ((RecordPhoto) data.get(i)).bigUrl);
					item.put("themecreate_timestamp", ((RecordPhoto) data.get(i)).createTimestamp);
					item.put("themeupdate_timestamp", ((RecordPhoto) data.get(i)).updateTimestamp);
					item.put("themetheme_id", ((RecordPhoto) data.get(i)).themeId);
					item.put("themetheme_title", ((RecordPhoto) data.get(i)).themeTitle);
					item.put("themetheme_series_id", ((RecordPhoto) data.get(i)).themeSeriesId);
					item.put("themetheme_series_title", ((RecordPhoto) data.get(i)).themeSeriesTitle);
					item.put("themetheme_series_join_count", ((RecordPhoto) data.get(i)).themeSeriesJoinCount);
					item.put("themetheme_series_count", ((RecordPhoto) data.get(i)).themeSeriesCount);
					item.put("themeprivate", ((RecordPhoto) data.get(i)).isPrivate);
					item.put("themenew_comment", ((RecordPhoto) data.get(i)).newComment);
					item.put("themenew_favorite", ((RecordPhoto) data.get(i)).newFavorite);
					this.activity.themeItems.add(item);
				}
			}
		}

		// Message 108 follows every load, even after a 305 message, so the handler always gets a
		// chance to rebuild the grid.
		Message msg = new Message();
		msg.what = 108;
		this.activity.handler.sendMessage(msg);
	}
}
