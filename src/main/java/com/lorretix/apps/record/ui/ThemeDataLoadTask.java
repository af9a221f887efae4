/*
 * Loads one page of theme detail and stores it on RecordThemeNextPageActivity as lists of string
 * maps. It calls PhotoApi.getThemeDetail with the activity's login and user ids, its own extraText
 * and topicId, and the activity's pageIndex, pageStart and pageSize. The result's extra list
 * becomes photoList with detail-prefixed keys, and its data list becomes themeList with
 * other-prefixed keys. It then posts message 108 to activity.handler; the 108 case in
 * RecordThemeNextPageHandler reads those keys.
 */
package com.lorretix.apps.record.ui;

import android.os.Looper;
import android.os.Message;

import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.record.model.RecordPhoto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class ThemeDataLoadTask implements Runnable {
    final RecordThemeNextPageActivity activity;
    private final String extraText;
    private final String topicId;

    ThemeDataLoadTask(RecordThemeNextPageActivity activity, String extraText, String topicId) {
        this.activity = activity;
        this.extraText = extraText;
        this.topicId = topicId;
    }

    @Override
    public void run() {
        // Looper.prepare throws if the running thread already has a looper, so this task needs a
        // thread of its own, not the main thread.
        int i;
        // Looper.loop() at the end blocks until this thread's looper quits. The looper is quit
        // just before it, so the thread ends after the message is sent.
        Looper.prepare();
        ResultHolder resultBean = PhotoApi.getInstance().getThemeDetail(this.activity.loginString, this.activity.userEncodeId, this.extraText, this.topicId, String.valueOf(this.activity.pageIndex), this.activity.pageStart, this.activity.pageSize);
        // data holds the records for the grid and extra holds the photo entries for the detail
        // view.
        ArrayList<RecordPhoto> otherList = (ArrayList) resultBean.data;
        ArrayList<RecordPhoto> photoList = (ArrayList) resultBean.extra;
        // A list is replaced only when the response has entries; a null or empty one leaves the
        // activity's previous list in place, which is null before the first load.
        if (photoList != null && photoList.size() > 0) {
            this.activity.photoList = new ArrayList();
            for (i = 0; i < photoList.size(); i++) {
                Map<String, String> recordPhoto = new HashMap();
                recordPhoto.put("detailphoto_id", ((RecordPhoto) photoList.get(i)).photoId);
                recordPhoto.put("detailtitle", ((RecordPhoto) photoList.get(i)).title);
                recordPhoto.put("detaildesc", ((RecordPhoto) photoList.get(i)).desc);
                recordPhoto.put("detailphoto_topic_id", ((RecordPhoto) photoList.get(i)).photoTopicId);
                recordPhoto.put("detaillocation", ((RecordPhoto) photoList.get(i)).location);
                // The handler parses this like count with Integer.parseInt when it is non-empty,
                // so it must then be a decimal integer.
                recordPhoto.put("detaillike_count", ((RecordPhoto) photoList.get(i)).likeCount);
                recordPhoto.put("detailcomment_count", ((RecordPhoto) photoList.get(i)).commentCount);
                recordPhoto.put("detailsmall_url", ((RecordPhoto) photoList.get(i)).smallUrl);
                recordPhoto.put("detailmiddle_url", ((RecordPhoto) photoList.get(i)).middleUrl);
                recordPhoto.put("detailbig_url", ((RecordPhoto) photoList.get(i)).bigUrl);
                recordPhoto.put("detailcreate_timestamp", ((RecordPhoto) photoList.get(i)).createTimestamp);
                recordPhoto.put("detailupdate_timestamp", ((RecordPhoto) photoList.get(i)).updateTimestamp);
                recordPhoto.put("detailprivate", ((RecordPhoto) photoList.get(i)).isPrivate);
                recordPhoto.put("detailnew_comment", ((RecordPhoto) photoList.get(i)).newComment);
                recordPhoto.put("detailnew_favorite", ((RecordPhoto) photoList.get(i)).newFavorite);
                recordPhoto.put("detail_is_my_favorite", ((RecordPhoto) photoList.get(i)).isMyFavorite);
                recordPhoto.put("detailauthor_encode_id", ((RecordPhoto) photoList.get(i)).authorEncodeId);
                recordPhoto.put("detailbaby_age", ((RecordPhoto) photoList.get(i)).babyAge);
                recordPhoto.put("detailauthor_avatar_url", ((RecordPhoto) photoList.get(i)).authorAvatarUrl);
                recordPhoto.put("detailauthor_name", ((RecordPhoto) photoList.get(i)).authorName);
                recordPhoto.put("detailphoto_topic", ((RecordPhoto) photoList.get(i)).photoTopic);
                // RecordThemeNextPageHandler parses this key as the comment count, so
                // commentCount2 must be empty or decimal digits.
                recordPhoto.put("detail_comment_cout", ((RecordPhoto) photoList.get(i)).commentCount2);
                recordPhoto.put("detailfavorite_cout", ((RecordPhoto) photoList.get(i)).favoriteCount);
                recordPhoto.put("is_my_self", ((RecordPhoto) photoList.get(i)).isMyself);
                recordPhoto.put("origin_url", ((RecordPhoto) photoList.get(i)).originUrl);
                this.activity.photoList.add(recordPhoto);
            }
        }
        if (otherList != null && otherList.size() > 0) {
            this.activity.themeList = new ArrayList();
            for (i = 0; i < otherList.size(); i++) {
                Map<String, String> otherTheme = new HashMap();
                otherTheme.put("otherphoto_id", ((RecordPhoto) otherList.get(i)).photoId);
                otherTheme.put("otherphoto_topic_id", ((RecordPhoto) otherList.get(i)).photoTopicId);
                // The grid's title key takes the record's photoTopic, not its title.
                otherTheme.put("othertitle", ((RecordPhoto) otherList.get(i)).photoTopic);
                otherTheme.put("othersmallurl", ((RecordPhoto) otherList.get(i)).smallUrl);
                otherTheme.put("otherauthor_name", ((RecordPhoto) otherList.get(i)).authorName);
                // OtherRecordClickListener compares this author id with the viewer's extraText to
                // set isMine.
                otherTheme.put("otheruser_id", ((RecordPhoto) otherList.get(i)).authorEncodeId);
                this.activity.themeList.add(otherTheme);
            }
        }
        // The message is sent even when both lists came back empty, so the handler still runs.
        Message dataLoadMsg = new Message();
        dataLoadMsg.what = 108;
        // sendMessage queues the message on the handler's thread, which reads the lists after this
        // thread has written them.
        this.activity.handler.sendMessage(dataLoadMsg);
        Looper.myLooper().quit();
        Looper.loop();
    }
}
