/*
 * Fetches one page of photos for the detail screen and hands the result to FirstDetailHandler.
 * Each run first increments photoCount and then requests pageSize items at offset
 * pageSize*photoCount. On success it rebuilds photoMaps with one string map per photo and posts
 * 333; an empty page posts 444 instead.
 */
package com.lorretix.apps.record.ui;

import android.os.Message;

import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.comm.data.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class FirstDetailLoader implements Runnable{
	final FirstListItemActivity activity;
	FirstDetailLoader(FirstListItemActivity activity){
		this.activity = activity;
	}
	public void run() {
		// The increment comes before the request, so a first run with photoCount 0 and pageSize 20
		// asks for 20 items at offset 20. An empty page does not undo the increment.
		activity.photoCount++;
		ResultHolder mResult = PhotoApi.getInstance().getFirstDetail(PrefsUtils.getString(activity, "login_string"),"", activity.pageSize * activity.photoCount, activity.pageSize, activity.firstId, "1", activity.userEncodeId);
		// photoList is overwritten even when data is null, but photoMaps is replaced only when a
		// page has items.
		activity.photoList = (ArrayList) mResult.data;
		Map<String, String> map;
		if(activity.photoList != null && activity.photoList.size() > 0){
			// photoMaps is rebuilt rather than appended to, so the grid holds only the latest
			// page.
			activity.photoMaps = new ArrayList<Map<String, String>>();
			for(int i=0; i<activity.photoList.size(); i++){
				map = new HashMap<String, String>();
				map.put("photoid", activity.photoList.get(i).photoId);
				map.put("title", activity.photoList.get(i).title);
				map.put("smalurl", activity.photoList.get(i).smallUrl);
				map.put("topicid", activity.photoList.get(i).photoTopicId);
				map.put("firstid", activity.photoList.get(i).photoFirstId);
				map.put("authorname", activity.photoList.get(i).authorName);
				map.put("authorencodeid", activity.photoList.get(i).authorEncodeId);
				activity.photoMaps.add(map);
			}
			Message msg = new Message();
			msg.what = 333;
			activity.handler.sendMessage(msg);
		}else{
			Message msg = new Message();
			msg.what = 444;
			activity.handler.sendMessage(msg);
		}
	}
}
