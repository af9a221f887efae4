/*
 * Loads list pages for FirstListActivity, choosing between two modes by activity.loading. With
 * loading true it increments position, requests pageSize items at offset pageSize*position,
 * appends them to items and posts 188, or posts 189 when the page is empty. With loading false it
 * requests the first page using activity.columns as the offset, replaces items only when data
 * comes back and always posts 111. Each record becomes a string map whose keys FirstListAdapter
 * and FirstListItemClickListener read.
 */
package com.lorretix.apps.record.ui;

import android.os.Message;

import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.record.model.RecordPhoto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class FirstListLoader implements Runnable{
	final FirstListActivity activity;
	FirstListLoader(FirstListActivity activity){
		this.activity = activity;
	}
	public void run() {
		ResultHolder mResult;
		List<RecordPhoto> tempList;
		if(activity.loading){
			// The increment comes before the request: with pageSize 12 and position 0, offset "12"
			// and count "12" are sent. An empty page does not undo the increment.
			activity.position++;
			mResult = PhotoApi.getInstance().getFirstList(PrefsUtils.getString(activity, "login_string"), PrefsUtils.getString(activity, "user_encode_id"), String.valueOf(activity.pageSize * activity.position), String.valueOf(activity.pageSize));
			// loading is reset as soon as the request returns, so the next run uses the first-load
			// branch unless a receiver sets loading again.
			activity.loading = false;
			tempList = (List<RecordPhoto>)mResult.data;
			if(tempList != null && tempList.size() > 0){
				for(int i=0; i<tempList.size(); i++){
					Map<String, String> tempMap = new HashMap<String, String>();
					tempMap.put("first_id", tempList.get(i).firstId);
					tempMap.put("firsttitle", tempList.get(i).firstTitle);
					tempMap.put("firstcount", tempList.get(i).firstCount);
					tempMap.put("firstphoto_id", tempList.get(i).photoId);
					tempMap.put("firstphoto_title", tempList.get(i).photoTitle);
					tempMap.put("firstsmall_url", tempList.get(i).smallUrl);
					tempMap.put("firstcreate_ts", tempList.get(i).myFirstCreateTs);
					// Rows are appended to the existing list in place; the grid shows them once
					// message 188 calls notifyDataSetChanged.
					activity.items.add(tempMap);
				}
				Message msg = new Message();
				msg.what = 188;
				activity.handler.sendMessage(msg);
			}else{
				Message msg = new Message();
				msg.what = 189;
				activity.handler.sendMessage(msg);
			}
		}else{
			if(!activity.loading){
				mResult = PhotoApi.getInstance().getFirstList(PrefsUtils.getString(activity, "login_string"), PrefsUtils.getString(activity, "user_encode_id"), String.valueOf(activity.columns), String.valueOf(activity.pageSize));
				tempList = (List<RecordPhoto>)mResult.data;
				if(tempList != null && tempList.size() > 0){
					// A new list is assigned only when data arrives. An empty result keeps the
					// previous items, and message 111 shows its message only if those items are
					// null or empty.
					activity.items = new ArrayList<Map<String, String>>();
					for(int i=0; i<tempList.size(); i++){
						Map<String, String> tempMap = new HashMap<String, String>();
						tempMap.put("first_id", tempList.get(i).firstId);
						tempMap.put("firsttitle", tempList.get(i).firstTitle);
						tempMap.put("firstcount", tempList.get(i).firstCount);
						tempMap.put("firstphoto_id", tempList.get(i).photoId);
						tempMap.put("firstphoto_title", tempList.get(i).photoTitle);
						tempMap.put("firstsmall_url", tempList.get(i).smallUrl);
						tempMap.put("firstcreate_ts", tempList.get(i).myFirstCreateTs);
						activity.items.add(tempMap);
					}
				}
				Message msg = new Message();
				msg.what = 111;
				activity.handler.sendMessage(msg);
			}
		}
	}
}
