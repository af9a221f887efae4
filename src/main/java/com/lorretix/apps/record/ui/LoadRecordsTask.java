/*
 * Fetches daily photo summaries for another user on a worker thread and reports to the activity's
 * handler with message codes. In paging mode (activity.loading true) it asks for an older window
 * ending just before the last loaded day. It appends each summary to recordList as a map, then
 * sends 180 if rows arrived or 181 if none, and clears loading. Otherwise it requests the window
 * from ten days ago to the end of today, stores the result in dateList and sends 105 without
 * touching recordList. recordList, dateList, pageIndex and loading are activity fields shared with
 * the UI thread.
 */
package com.lorretix.apps.record.ui;

import android.os.Message;

import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.model.RecordDaySummary;
import com.lorretix.apps.record.api.PhotoApi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

class LoadRecordsTask implements Runnable {
  final OtherUserRecordListActivity activity;

  LoadRecordsTask(OtherUserRecordListActivity activity) {
    this.activity = activity;
  }

  /**
   * 在线程中去下载数据，解析数据
   */
  public void run() {
    ResultHolder holder = null;
    Calendar now = Calendar.getInstance();
    // Setting year, month and day to their own values leaves the date unchanged; only the time
    // fields below move it, to 23:59:59.000 today.
    now.set(Calendar.YEAR, now.get(Calendar.YEAR));
    now.set(Calendar.MONTH, now.get(Calendar.MONTH));
    now.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
    now.set(Calendar.HOUR_OF_DAY, 23);
    now.set(Calendar.MINUTE, 59);
    now.set(Calendar.SECOND, 59);
    now.set(Calendar.MILLISECOND, 0);
    Calendar start = Calendar.getInstance();
    start.set(Calendar.YEAR, start.get(Calendar.YEAR));
    start.set(Calendar.MONTH, start.get(Calendar.MONTH));
    start.set(Calendar.DAY_OF_MONTH, start.get(Calendar.DAY_OF_MONTH));
    start.set(Calendar.HOUR_OF_DAY, 0);
    start.set(Calendar.MINUTE, 0);
    start.set(Calendar.SECOND, 1);
    start.set(Calendar.MILLISECOND, 0);
    // start ends up at 00:00:01 ten days before today.
    start.add(Calendar.DAY_OF_MONTH, -10);

    if (activity.loading) {
      // 下滑加载十天数据
      activity.pageIndex++;
      // recordList must be non-empty here, because its last row's imgdate, a seconds timestamp
      // string, anchors the window.
      Long date = Long.parseLong((String) activity.recordList.get(
          activity.recordList.size() - 1).get("imgdate"));
      // Worked numbers with 86400 s per day and pageIndex 1: from date - 777602 to date - 2.
      // Each higher pageIndex moves the lower bound back another 864000 s.
      holder = PhotoApi.getInstance().getDailyList(activity.otherEncodeId, activity.loginString,
          String.valueOf(date - ((10 * 60 * 60 * 24) * activity.pageIndex) + (60 * 60 * 24) - 2),
          String.valueOf(date - 2));
      if (holder != null) {
        activity.dateList = null;
        // holder.data is cast unchecked to a list of RecordDaySummary.
        activity.dateList = (ArrayList<RecordDaySummary>) holder.data;
      }
      if (activity.recordList != null && activity.dateList != null && activity.dateList.size() > 0) {
        for (int i = 0; i < activity.dateList.size(); i++) {
          if (activity.dateList.get(i) != null) {
            // The keys match what RecordAdapter.getView and the click listeners read: imgdate,
            // imgcount, imgmsgcount, imgstatus, imglastsynctime and imgsmallurl.
            Map item = new HashMap();
            item.put("imgdate", activity.dateList.get(i).day);
            item.put("imgcount", activity.dateList.get(i).count);
            item.put("imgmsgcount", activity.dateList.get(i).messageCount);
            item.put("imgstatus", activity.dateList.get(i).status);
            item.put("imglastsynctime", activity.dateList.get(i).lastSyncTimestamp);
            item.put("imgsmallurl", activity.dateList.get(i).smallUrl);
            item.put("imgdaystring", activity.dateList.get(i).dayStr);
            activity.recordList.add(item);
          }
        }
        Message msg = new Message();
        msg.what = 180;
        activity.handler.sendMessage(msg);
        // loading is reset only after the message is posted, which lets the next page request
        // start.
        activity.loading = false;
      } else {
        Message msg = new Message();
        msg.what = 181;
        activity.handler.sendMessage(msg);
        activity.loading = false;
      }
    } else {
      // 第一次加载最近几天数据
      OtherUserRecordListActivity.sFirstLaunch = false;
      // Worked numbers: start is midnight plus 1 s ten days ago, so adding 86400 - 2 gives
      // midnight plus 86399 s, which is 23:59:59 of that same day; the upper bound is 23:59:59
      // today, in seconds.
      holder =
          PhotoApi.getInstance().getDailyList(activity.otherEncodeId, activity.loginString,
              String.valueOf((start.getTimeInMillis() / 1000) + (60 * 60 * 24) - 2),
              String.valueOf(now.getTimeInMillis() / 1000));

      if (holder != null) {
        activity.dateList = (ArrayList<RecordDaySummary>) holder.data;
      }
      // 105 is sent even when holder is null, in which case dateList keeps its earlier value.
      Message msg = new Message();
      msg.what = 105;

      activity.handler.sendMessage(msg);
    }
  }
}
