/*
 * Loads liked photos in one of two modes, chosen by activity.refreshing. When it is set, the task
 * advances pageIndex and appends the next page to activity.items, sending 307 before the request
 * and 309 when the page is empty. When it is clear, the task reloads the first page and replaces
 * items, as LovelvInitialLoadTask does. Both paths end with message 110 so the handler rebinds the
 * grid. LovelvUploadDoneReceiver is the shown code that sets refreshing to true.
 */
package com.lorretix.apps.record.ui;

import android.os.Message;

import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.record.model.RecordPhoto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 自动更多多
 */
class LovelvMoreLoadTask implements Runnable {

    final RecordLovelvActivity activity;

    LovelvMoreLoadTask( RecordLovelvActivity activity ) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // The flag is only read here and is left as it is.
        if (activity.refreshing) {
            // Incremented before the request: with offset 0, pageSize 20 and pageIndex going from
            // 0 to 1, the request asks for offset 20. An empty page still leaves pageIndex
            // advanced.
            activity.pageIndex++;

            Message msg = new Message();
            // 307 makes the handler show the loading view and close any progress dialog while the
            // request runs.
            msg.what = 307;
            activity.handler.sendMessage(msg);
            activity.loader = PhotoApi.getInstance().getMyLoveList(
                    activity.loginString, activity.userEncodeId,
                    String.valueOf(activity.offset + activity.pageIndex * activity.pageSize),
                    String.valueOf(activity.pageSize));
            List<RecordPhoto> pics = (List<RecordPhoto>) activity.loader.data;

            // Appending assumes an earlier load already created activity.items.
            if (pics != null && pics.size() > 0) {
                for (int i = 0; i < pics.size(); i += 1) {
					/*photoId		照片ID
					title			照片相册
					desc			照片描述
					photoTopicId	话题ID
					location		拍摄位置
					likeCount		喜欢次数
					commentCount	评论次数
					smallUrl		小图url
					middleUrl		中图url
					bigUrl			大图url
					createTimestamp	照片创建时间戳
					updateTimestamp	照片更新时间戳
					authorId		作者ID
					authorAvatarUrl	作者头像Url
					authorName		作者名称
					babyAge			宝宝年龄
					extraTitle		额外标题
					*/
                    HashMap<String, Object> hashMap = new HashMap<String, Object>();
                    hashMap.put("lovephoto_id", pics.get(i).photoId);
                    hashMap.put( "lovetitle", pics.get(i).title);
                    hashMap.put( "lovedesc", pics.get(i).desc);
                    hashMap.put( "lovephoto_topic_id", pics.get(i).photoTopicId);
                    hashMap.put( "lovelocation", pics.get(i).location);
                    hashMap.put( "lovelike_count", pics.get(i).likeCount);
                    hashMap.put( "lovecomment_count", pics.get(i).commentCount);
                    hashMap.put( "lovesmall_url", pics.get(i).smallUrl );
                    hashMap.put( "lovemiddle_url", pics.get(i).middleUrl );
                    hashMap.put( "lovebig_url", pics.get(i).bigUrl );
                    hashMap.put( "lovecreate_timestamp", pics.get(i).createTimestamp);
                    hashMap.put( "loveupdate_timestamp", pics.get(i).updateTimestamp);
                    hashMap.put( "loveauthor_encode_id", pics.get(i).authorEncodeId);
                    hashMap.put( "lovebaby_age", pics.get(i).babyAge);
                    hashMap.put( "loveauthor_avatar_url", pics.get(i).authorAvatarUrl);
                    hashMap.put( "loveauthor_name", pics.get(i).authorName);
                    hashMap.put( "loveauthor_extratitle", pics.get(i).extraTitle);
                    hashMap.put( "loveauthor_name", pics.get(i).authorName);
                    activity.items.add(hashMap);
                }
            } else {
                // The handler gets 309 and then the 110 sent at the end, in that order. It hides
                // the loading view, shows the toast, then rebinds the grid with unchanged items.
                Message msg1 = new Message();
                msg1.what = 309;
                activity.handler.sendMessage(msg1);
            }
        } else {
            // Same request as the first load: offset alone, without pageIndex.
            activity.loader = PhotoApi.getInstance().getMyLoveList(
                    activity.loginString, activity.userEncodeId, String.valueOf(activity.offset),
                    String.valueOf(activity.pageSize));
            List<RecordPhoto> pics = (List<RecordPhoto>) activity.loader.data;

            // A null or empty result leaves the existing items in place.
            if (pics != null && pics.size() > 0) {
                activity.items = new ArrayList<HashMap<String, Object>>();
                for (int i = 0; i < pics.size(); i += 1) {
					/*photoId		照片ID
					title			照片相册
					desc			照片描述
					photoTopicId	话题ID
					location		拍摄位置
					likeCount		喜欢次数
					commentCount	评论次数
					smallUrl		小图url
					middleUrl		中图url
					bigUrl			大图url
					createTimestamp	照片创建时间戳
					updateTimestamp	照片更新时间戳
					authorId		作者ID
					authorAvatarUrl	作者头像Url
					authorName		作者名称
					babyAge			宝宝年龄
					extraTitle		额外标题
					*/
                    HashMap<String, Object> hashMap = new HashMap<String, Object>();
                    hashMap.put( "lovephoto_id", pics.get(i).photoId );
                    hashMap.put( "lovetitle", pics.get(i).title );
                    hashMap.put( "lovedesc", pics.get(i).desc );
                    hashMap.put( "lovephoto_topic_id", pics.get(i).photoTopicId );
                    hashMap.put( "lovelocation", pics.get(i).location );
                    hashMap.put( "lovelike_count", pics.get(i).likeCount );
                    hashMap.put( "lovecomment_count", pics.get(i).commentCount );
                    hashMap.put( "lovesmall_url", pics.get(i).smallUrl );
                    hashMap.put( "lovemiddle_url", pics.get(i).middleUrl );
                    hashMap.put( "lovebig_url", pics.get(i).bigUrl );
                    hashMap.put( "lovecreate_timestamp", pics.get(i).createTimestamp );
                    hashMap.put( "loveupdate_timestamp", pics.get(i).updateTimestamp );
                    hashMap.put( "loveauthor_encode_id", pics.get(i).authorEncodeId );
                    hashMap.put( "lovebaby_age", pics.get(i).babyAge );
                    hashMap.put( "loveauthor_avatar_url", pics.get(i).authorAvatarUrl );
                    hashMap.put( "loveauthor_name", pics.get(i).authorName );
                    hashMap.put( "loveauthor_extratitle", pics.get(i).extraTitle );
                    activity.items.add(hashMap);
                }


            }
        }
        // Sent on every path, so the grid is rebound after each run.
        Message msg1 = new Message();
        msg1.what = 110;
        activity.handler.sendMessage(msg1);
    }
}
