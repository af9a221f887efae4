/*
 * Fetches the first page of the user's liked photos through PhotoApi, using the activity's
 * loginString, userEncodeId, offset and pageSize. Each RecordPhoto becomes a HashMap with
 * "love"-prefixed keys in activity.items. Message 110 is then sent to activity.handler, where
 * LovelvMessageHandler sizes the grid and binds LovelvPhotoAdapter to those items.
 */
package com.lorretix.apps.record.ui;

import android.os.Message;

import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.record.model.RecordPhoto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 第一次loadata
 */
class LovelvInitialLoadTask implements Runnable {
    final RecordLovelvActivity activity;

    LovelvInitialLoadTask(RecordLovelvActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {

        // 获取是否喜欢照片列表
        activity.loader = PhotoApi.getInstance().getMyLoveList(
                activity.loginString, activity.userEncodeId, String.valueOf(activity.offset),
                String.valueOf(activity.pageSize));
        // The loader stays on the activity; its data is cast unchecked to a RecordPhoto list.
        List<RecordPhoto> pics = (List<RecordPhoto>) activity.loader.data;
        // With a null or empty result, activity.items keeps its earlier list (or null), and
        // message 110 is still sent; the handler's null branch then only hides the loading views.
        if ( pics != null && pics.size() > 0 ) {
            // A fresh list replaces the old one, so this load discards anything appended earlier.
            activity.items = new ArrayList<HashMap<String, Object>>();
            for( int i = 0; i < pics.size(); i += 1 ) {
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
                // These keys are read elsewhere: lovephoto_id by LovelvPhotoClickListener, and
                // loveauthor_name and lovesmall_url by LovelvPhotoAdapter, so renaming one breaks
                // those readers.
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
                activity.items.add(hashMap);
            }

        }

        // Sent whatever the result, so the handler always gets the chance to hide the loading
        // views.
        Message msg = new Message();
        msg.what = 110;
        activity.handler.sendMessage(msg);
    }
}
