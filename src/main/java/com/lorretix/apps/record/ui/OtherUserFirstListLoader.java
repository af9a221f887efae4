/*
 * Background runnable that fetches a page of another user's records through PhotoApi.getFirstList
 * and turns each RecordPhoto into the string map the list adapter reads. The activity's isLoading
 * flag chooses the mode. When set, it loads the next page, appends to items and posts 188, or
 * posts 189 when the page is empty. When clear, it loads from pageCount, replaces items with a new
 * list and posts 111. The activity's handler acts on these codes on its own thread.
 */
package com.lorretix.apps.record.ui;

import android.os.Message;

import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.record.model.RecordPhoto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class OtherUserFirstListLoader implements Runnable {

	final OtherUserFirstListActivity activity;

	OtherUserFirstListLoader(OtherUserFirstListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// OtherUserFirstListRefreshReceiver sets isLoading, and this branch clears it after the
		// request, so the following run takes the other branch.
		if (activity.isLoading) {
			// pageNumber is incremented before use. With limit 20 and pageNumber 1 before the
			// call, the request sends 40 and 20.
			activity.pageNumber++;
			ResultHolder resultHolder = PhotoApi.getInstance().getFirstList("",
					activity.otherEncodeId,
					String.valueOf(activity.limit * activity.pageNumber),
					String.valueOf(activity.limit));
			// The flag is cleared before the result is examined, so it drops even when the page
			// comes back empty.
			activity.isLoading = false;
			List<RecordPhoto> firstDatas = (List<RecordPhoto>) resultHolder.data;
			if (firstDatas != null && firstDatas.size() > 0) {
				for (int i = 0; i < firstDatas.size(); i++) {
					// These keys must match what the adapter and the item click listener read,
					// such as first_id, firsttitle, firstphoto_id and firstsmall_url.
					Map<String, String> itemMap = new HashMap<String, String>();
					itemMap.put("first_id", firstDatas.get(i).firstId);
					itemMap.put("firsttitle", firstDatas.get(i).firstTitle);
					itemMap.put("firstcount", firstDatas.get(i).firstCount);
					itemMap
							.put("firstphoto_id", firstDatas.get(i).photoId);
					itemMap.put("firstphoto_title",
							firstDatas.get(i).photoTitle);
					itemMap.put("firstsmall_url",
							firstDatas.get(i).smallUrl);
					itemMap.put("firstcreate_ts",
							firstDatas.get(i).myFirstCreateTs);
					itemMap.put("user_encode_id",
							firstDatas.get(i).authorEncodeId);
					// New rows are appended, so rows already shown keep their positions.
					activity.items.add(itemMap);
				}
				Message message = new Message();
				message.what = 188;
				// 188 signals that rows were appended.
				activity.handler.sendMessage(message);
			} else {
				Message message = new Message();
				// 189 signals an empty or missing page; items is left unchanged.
				message.what = 189;
				activity.handler.sendMessage(message);
			}
		} else {
			if (!activity.isLoading) {
				// The initial load passes pageCount as the third argument and limit as the page
				// size.
				List<RecordPhoto> firstDatas = (List<RecordPhoto>) PhotoApi
						.getInstance().getFirstList("", activity.otherEncodeId,
								String.valueOf(activity.pageCount),
								String.valueOf(activity.limit)).data;
				if (firstDatas != null && firstDatas.size() > 0) {
					// items is replaced only when rows came back. An empty result keeps the
					// previous list, but 111 is still posted below.
					activity.items = new ArrayList<Map<String, String>>();
					for (int i = 0; i < firstDatas.size(); i++) {
						Map<String, String> itemMap = new HashMap<String, String>();
						itemMap.put("first_id", firstDatas.get(i).firstId);
						itemMap.put("firsttitle", firstDatas.get(i).firstTitle);
						itemMap.put("firstcount", firstDatas.get(i).firstCount);
						itemMap.put("firstphoto_id",
								firstDatas.get(i).photoId);
						itemMap.put("firstphoto_title",
								firstDatas.get(i).photoTitle);
						itemMap.put("firstsmall_url",
								firstDatas.get(i).smallUrl);
						itemMap.put("firstcreate_ts",
								firstDatas.get(i).myFirstCreateTs);
						itemMap.put("user_encode_id",
								firstDatas.get(i).authorEncodeId);
						activity.items.add(itemMap);
					}
				}
				// 首先更新主界面
				Message message = new Message();
				message.what = 111;
				activity.handler.sendMessage(message);
			}
		}

	}
}
