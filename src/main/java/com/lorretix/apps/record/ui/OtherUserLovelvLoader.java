/*
 * Loads the first page of another user's favorites and converts each RecordPhoto into a Map keyed
 * with "love…" strings for the adapter. It always posts message 110 so OtherUserLovelvHandler can
 * rebuild the grid. The network call runs on whatever thread executes this Runnable, and the
 * results are written straight into fields of the activity.
 */
package com.lorretix.apps.record.ui;

import android.os.Message;

import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.record.model.RecordPhoto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class OtherUserLovelvLoader implements Runnable {
  final OtherUserRecordLovelvActivity activity;
  
  OtherUserLovelvLoader(OtherUserRecordLovelvActivity paramOtherUserRecordLovelvActivity) {
    this.activity = paramOtherUserRecordLovelvActivity;
  }
  
  @Override
  public void run() {
    // The raw result is kept in activity.pagedLoader; the request always uses the base offset, so
    // it fetches page one.
    this.activity.pagedLoader = PhotoApi.getInstance().getMyLoveList(this.activity.tabTitle, this.activity.otherEncodeId, String.valueOf(this.activity.offset), String.valueOf(this.activity.pageSize));
    List list = (List)this.activity.pagedLoader.data;
    // A null or empty page leaves activity.items as it was; if that is still null, the 110 handler
    // shows the no-favorites toast.
    if (list != null && list.size() > 0) {
      // The list is replaced, not appended to, so any earlier pages are dropped.
      this.activity.items = new ArrayList();
      for (int i = 0; i < list.size(); i++) {
        HashMap<Object, Object> hashMap = new HashMap<Object, Object>();
        hashMap.put("lovephoto_id", ((RecordPhoto)list.get(i)).photoId);
        hashMap.put("lovetitle", ((RecordPhoto)list.get(i)).title);
        hashMap.put("lovedesc", ((RecordPhoto)list.get(i)).desc);
        hashMap.put("lovephoto_topic_id", ((RecordPhoto)list.get(i)).photoTopicId);
        hashMap.put("lovelocation", ((RecordPhoto)list.get(i)).location);
        hashMap.put("lovelike_count", ((RecordPhoto)list.get(i)).likeCount);
        hashMap.put("lovecomment_count", ((RecordPhoto)list.get(i)).commentCount);
        hashMap.put("lovesmall_url", ((RecordPhoto)list.get(i)).smallUrl);
        hashMap.put("lovemiddle_url", ((RecordPhoto)list.get(i)).middleUrl);
        hashMap.put("lovebig_url", ((RecordPhoto)list.get(i)).bigUrl);
        hashMap.put("lovecreate_timestamp", ((RecordPhoto)list.get(i)).createTimestamp);
        hashMap.put("loveupdate_timestamp", ((RecordPhoto)list.get(i)).updateTimestamp);
        hashMap.put("loveauthor_encode_id", ((RecordPhoto)list.get(i)).authorEncodeId);
        hashMap.put("lovebaby_age", ((RecordPhoto)list.get(i)).babyAge);
        hashMap.put("loveauthor_avatar_url", ((RecordPhoto)list.get(i)).authorAvatarUrl);
        hashMap.put("loveauthor_name", ((RecordPhoto)list.get(i)).authorName);
        hashMap.put("loveauthor_extratitle", ((RecordPhoto)list.get(i)).extraTitle);
        hashMap.put("loveauthor_name", ((RecordPhoto)list.get(i)).authorName);
        this.activity.items.add(hashMap);
      } 
    } 
    Message message1 = new Message();
    message1.what = 110;
    // Sent whether or not any items were found.
    this.activity.handler.sendMessage(message1);
  }
}
