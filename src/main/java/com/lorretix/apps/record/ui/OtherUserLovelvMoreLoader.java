/*
 * Loads another user's favorites in one of two modes chosen by activity.loading. When the flag is
 * set, it fetches the next page and appends it to activity.items; when it is clear, it reloads the
 * first page and replaces the list as OtherUserLovelvLoader does. Both modes finish by posting
 * 110, which rebuilds the grid. In append mode it first posts 307 to show the more-loading view
 * and, if the page is empty, also posts 309. The flag is only read here, never cleared.
 */
package com.lorretix.apps.record.ui;

import android.os.Message;

import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.record.model.RecordPhoto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class OtherUserLovelvMoreLoader implements Runnable {
  final OtherUserRecordLovelvActivity activity;
  
  OtherUserLovelvMoreLoader(OtherUserRecordLovelvActivity paramOtherUserRecordLovelvActivity) {
    this.activity = paramOtherUserRecordLovelvActivity;
  }
  
  @Override
  public void run() {
    if (this.activity.loading) {
      // Load the next page and append it to the current items
      this.activity.pageCount = 1 + this.activity.pageCount;
      Message message = new Message();
      message.what = 307;
      // Posted before the network call so the more-loading view is visible while the call runs.
      this.activity.handler.sendMessage(message);
      // Offset is offset + pageCount * pageSize: with offset 0, pageSize 20 and pageCount going
      // from 0 to 1, the request starts at 20, and the next call asks from 40.
      this.activity.pagedLoader = PhotoApi.getInstance().getMyLoveList(this.activity.tabTitle, this.activity.otherEncodeId, String.valueOf(this.activity.offset + this.activity.pageCount * this.activity.pageSize), String.valueOf(this.activity.pageSize));
      List list = (List)this.activity.pagedLoader.data;
      if (list != null && list.size() > 0) {
        // Appending needs activity.items to be a list already, from an earlier load.
        for (int i = 0; i < list.size(); i++) {
          // These keys match what the adapter and the click listener read: loveauthor_name,
          // lovesmall_url and lovephoto_id.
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
      } else {
        // An empty or null page posts 309 for the no-more toast and leaves items unchanged; 110
        // still follows.
        Message message1 = new Message();
        message1.what = 309;
        this.activity.handler.sendMessage(message1);
      } 
    } else {
      // Without the flag this is a plain reload from the base offset, and pageCount is left
      // untouched.
      this.activity.pagedLoader = PhotoApi.getInstance().getMyLoveList(this.activity.tabTitle, this.activity.otherEncodeId, String.valueOf(this.activity.offset), String.valueOf(this.activity.pageSize));
      List list1 = (List)this.activity.pagedLoader.data;
      // As in the first load, an empty reply keeps the previous items rather than clearing them.
      if (list1 != null && list1.size() > 0) {
        this.activity.items = new ArrayList();
        for (int i = 0; i < list1.size(); i++) {
          HashMap<Object, Object> hashMap = new HashMap<Object, Object>();
          hashMap.put("lovephoto_id", ((RecordPhoto)list1.get(i)).photoId);
          hashMap.put("lovetitle", ((RecordPhoto)list1.get(i)).title);
          hashMap.put("lovedesc", ((RecordPhoto)list1.get(i)).desc);
          hashMap.put("lovephoto_topic_id", ((RecordPhoto)list1.get(i)).photoTopicId);
          hashMap.put("lovelocation", ((RecordPhoto)list1.get(i)).location);
          hashMap.put("lovelike_count", ((RecordPhoto)list1.get(i)).likeCount);
          hashMap.put("lovecomment_count", ((RecordPhoto)list1.get(i)).commentCount);
          hashMap.put("lovesmall_url", ((RecordPhoto)list1.get(i)).smallUrl);
          hashMap.put("lovemiddle_url", ((RecordPhoto)list1.get(i)).middleUrl);
          hashMap.put("lovebig_url", ((RecordPhoto)list1.get(i)).bigUrl);
          hashMap.put("lovecreate_timestamp", ((RecordPhoto)list1.get(i)).createTimestamp);
          hashMap.put("loveupdate_timestamp", ((RecordPhoto)list1.get(i)).updateTimestamp);
          hashMap.put("loveauthor_encode_id", ((RecordPhoto)list1.get(i)).authorEncodeId);
          hashMap.put("lovebaby_age", ((RecordPhoto)list1.get(i)).babyAge);
          hashMap.put("loveauthor_avatar_url", ((RecordPhoto)list1.get(i)).authorAvatarUrl);
          hashMap.put("loveauthor_name", ((RecordPhoto)list1.get(i)).authorName);
          hashMap.put("loveauthor_extratitle", ((RecordPhoto)list1.get(i)).extraTitle);
          hashMap.put("loveauthor_name", ((RecordPhoto)list1.get(i)).authorName);
          this.activity.items.add(hashMap);
        } 
      } 
    } 
    // Posted in every path, after the 307 and 309 messages of the append path, so the handler
    // processes them in that order.
    Message message1 = new Message();
    message1.what = 110;
    this.activity.handler.sendMessage(message1);
  }
}
