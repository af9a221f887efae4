/*
 * Loads the theme photos another user has joined, through PhotoApi.getJoinList with an empty first
 * argument, in one of two modes chosen by activity.loading. With the flag set it posts 306,
 * fetches the next page and appends it to activity.items, or posts 305 when that page is empty.
 * With the flag clear it reloads the first page and replaces the list. Each photo becomes a Map
 * keyed with "theme…" strings, and message 108 always follows so OtherUserThemeHandler rebuilds
 * the grid. Here totalCount serves as the page counter, and the flag is never cleared.
 */
package com.lorretix.apps.record.ui;

import android.os.Message;

import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.record.model.RecordPhoto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class OtherUserThemeLoader implements Runnable {
  final OtherUserRecordThemeActivity activity;
  
  OtherUserThemeLoader(OtherUserRecordThemeActivity paramOtherUserRecordThemeActivity) {
    this.activity = paramOtherUserRecordThemeActivity;
  }
  
  @Override
  public void run() {
    if (this.activity.loading) {
      // Load the next page and append it to the current items
      this.activity.totalCount = 1 + this.activity.totalCount;
      Message message = new Message();
      message.what = 306;
      // Posted before the network call so the more-loading view shows while the call runs.
      this.activity.handler.sendMessage(message);
      // Offset is offset + pageSize * totalCount: with offset 0, pageSize 12 and totalCount moving
      // from 0 to 1, the request starts at 12, then at 24 on the next call.
      this.activity.pagedLoader = PhotoApi.getInstance().getJoinList("", this.activity.otherEncodeId, String.valueOf(this.activity.offset + this.activity.pageSize * this.activity.totalCount), String.valueOf(this.activity.pageSize));
      List list = (List)this.activity.pagedLoader.data;
      if (list != null && list.size() > 0) {
        // Appending needs activity.items to already be a list from an earlier load.
        for (int i = 0; i < list.size(); i++) {
          HashMap<Object, Object> hashMap = new HashMap<Object, Object>();
          // Keys stay as spelled, including "themepdesc"; a lookup with any other spelling gets
          // null.
          hashMap.put("themephoto_id", ((RecordPhoto)list.get(i)).photoId);
          hashMap.put("themetitle", ((RecordPhoto)list.get(i)).title);
          hashMap.put("themepdesc", ((RecordPhoto)list.get(i)).desc);
          hashMap.put("themephoto_topic_id", ((RecordPhoto)list.get(i)).photoTopicId);
          hashMap.put("themelocation", ((RecordPhoto)list.get(i)).location);
          hashMap.put("themelike_count", ((RecordPhoto)list.get(i)).likeCount);
          hashMap.put("themecomment_count", ((RecordPhoto)list.get(i)).commentCount);
          hashMap.put("themesmall_url", ((RecordPhoto)list.get(i)).smallUrl);
          hashMap.put("thememiddle_url", ((RecordPhoto)list.get(i)).middleUrl);
          hashMap.put("themebig_url", ((RecordPhoto)list.get(i)).bigUrl);
          hashMap.put("themecreate_timestamp", ((RecordPhoto)list.get(i)).createTimestamp);
          hashMap.put("themeupdate_timestamp", ((RecordPhoto)list.get(i)).updateTimestamp);
          // Unlike the favorites maps, these carry the theme and series fields plus isPrivate,
          // newComment and newFavorite.
          hashMap.put("themetheme_id", ((RecordPhoto)list.get(i)).themeId);
          hashMap.put("themetheme_title", ((RecordPhoto)list.get(i)).themeTitle);
          hashMap.put("themetheme_series_id", ((RecordPhoto)list.get(i)).themeSeriesId);
          hashMap.put("themetheme_series_title", ((RecordPhoto)list.get(i)).themeSeriesTitle);
          hashMap.put("themetheme_series_join_count", ((RecordPhoto)list.get(i)).themeSeriesJoinCount);
          hashMap.put("themetheme_series_count", ((RecordPhoto)list.get(i)).themeSeriesCount);
          hashMap.put("themeprivate", ((RecordPhoto)list.get(i)).isPrivate);
          hashMap.put("themenew_comment", ((RecordPhoto)list.get(i)).newComment);
          hashMap.put("themenew_favorite", ((RecordPhoto)list.get(i)).newFavorite);
          this.activity.items.add(hashMap);
        } 
      } else if (list == null || list.size() <= 0) {
        // An empty or null page sends 305 and leaves items unchanged; 108 still follows.
        Message message1 = new Message();
        message1.what = 305;
        this.activity.handler.sendMessage(message1);
      } 
    } else {
      // Without the flag this reloads from the base offset and leaves totalCount untouched.
      this.activity.pagedLoader = PhotoApi.getInstance().getJoinList("", this.activity.otherEncodeId, String.valueOf(this.activity.offset), String.valueOf(this.activity.pageSize));
      List list1 = (List)this.activity.pagedLoader.data;
      // An empty reply keeps the previous items; if none were ever set, items stays null and the
      // 108 handler skips the grid.
      if (list1 != null && list1.size() > 0) {
        // The list is replaced, so any earlier pages are dropped.
        this.activity.items = new ArrayList();
        for (int i = 0; i < list1.size(); i++) {
          HashMap<Object, Object> hashMap = new HashMap<Object, Object>();
          hashMap.put("themephoto_id", ((RecordPhoto)list1.get(i)).photoId);
          hashMap.put("themetitle", ((RecordPhoto)list1.get(i)).title);
          hashMap.put("themepdesc", ((RecordPhoto)list1.get(i)).desc);
          hashMap.put("themephoto_topic_id", ((RecordPhoto)list1.get(i)).photoTopicId);
          hashMap.put("themelocation", ((RecordPhoto)list1.get(i)).location);
          hashMap.put("themelike_count", ((RecordPhoto)list1.get(i)).likeCount);
          hashMap.put("themecomment_count", ((RecordPhoto)list1.get(i)).commentCount);
          hashMap.put("themesmall_url", ((RecordPhoto)list1.get(i)).smallUrl);
          hashMap.put("thememiddle_url", ((RecordPhoto)list1.get(i)).middleUrl);
          hashMap.put("themebig_url", ((RecordPhoto)list1.get(i)).bigUrl);
          hashMap.put("themecreate_timestamp", ((RecordPhoto)list1.get(i)).createTimestamp);
          hashMap.put("themeupdate_timestamp", ((RecordPhoto)list1.get(i)).updateTimestamp);
          hashMap.put("themetheme_id", ((RecordPhoto)list1.get(i)).themeId);
          hashMap.put("themetheme_title", ((RecordPhoto)list1.get(i)).themeTitle);
          hashMap.put("themetheme_series_id", ((RecordPhoto)list1.get(i)).themeSeriesId);
          hashMap.put("themetheme_series_title", ((RecordPhoto)list1.get(i)).themeSeriesTitle);
          hashMap.put("themetheme_series_join_count", ((RecordPhoto)list1.get(i)).themeSeriesJoinCount);
          hashMap.put("themetheme_series_count", ((RecordPhoto)list1.get(i)).themeSeriesCount);
          hashMap.put("themeprivate", ((RecordPhoto)list1.get(i)).isPrivate);
          hashMap.put("themenew_comment", ((RecordPhoto)list1.get(i)).newComment);
          hashMap.put("themenew_favorite", ((RecordPhoto)list1.get(i)).newFavorite);
          this.activity.items.add(hashMap);
        } 
      } 
    } 
    // Sent in every path and after any 306 or 305, so the handler sees them in that order.
    Message message = new Message();
    message.what = 108;
    this.activity.handler.sendMessage(message);
  }
}
