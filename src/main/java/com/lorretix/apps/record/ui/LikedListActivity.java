/*
 * Lists the likes on one photo, whose id arrives in the 'photo_id' extra. A FeedListController is
 * built for that photo and shared by a UserRecordAdapter, which also handles scrolling, and by the
 * item click handler. Pull-to-refresh goes to a LikedListRefreshListener. Tapping a row opens the
 * record page of that like's author.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.comm.widget.PullToRefreshListView;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.model.RecordLike;
import com.lorretix.apps.record.ui.adapter.UserRecordAdapter;
import com.lorretix.apps.record.ui.list.FeedListController;

/**
 * 显示喜欢图片的用户列表
 */
public class LikedListActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    
    /**
     * Row positions in onItemClick index this controller's item list.
     */
    FeedListController likedSource;
    private PullToRefreshListView listView;
    private UserRecordAdapter listAdapter;
    
    private String photoId;
    
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
    
    @Override public void onClick(View v) {
        switch(v.getId()) {
            case R.id.close:
                finish();
                break;
        }
    }
    
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_like_list);
        
        Intent intent = getIntent();
        // If the extra is absent, photoId is null and is passed on as is to the controller.
        this.photoId = intent.getStringExtra("photo_id");
        
        listView = (PullToRefreshListView)findViewById(R.id.list_view);
        likedSource = new FeedListController(this, photoId);
        
        listAdapter = new UserRecordAdapter(listView, this, R.layout.layout_record_timeline_item, R.layout.layout_record_timeline_loading, likedSource);
        
        ((ListView)listView.getRefreshableView()).setAdapter(listAdapter);
        ((ListView)listView.getRefreshableView()).setOnScrollListener(listAdapter);
        listView.setOnRefreshListener(new LikedListRefreshListener(this));
        ((ListView)listView.getRefreshableView()).setOnItemClickListener(this);
        
        // 关闭按钮
        findViewById(R.id.close).setOnClickListener(this);
    }
    
    // BEGIN实现AdapterView.OnItemClickListener
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long mId) {
        AnalyticsTracker.onEvent(this, "点击用户头像");
        // Items are cast to RecordLike here, while the followed list casts its items to
        // RecordUser.
        RecordLike like = (RecordLike)likedSource.getItems().get(position);
        Intent intent = new Intent();
        intent.setClass(this, OtherUserRecordInfomationActivity.class);
        // The like's author id, not the like itself, is what the user page receives under
        // 'user_encode_id'.
        intent.putExtra("user_encode_id", like.authorEncodeId);
        startActivity(intent);
    }
    
    // END实现AdapterView.OnItemClickListener
    
    @Override public void onPause() {
        super.onPause();
        AnalyticsTracker.onPause(this);
    }
    
    @Override public void onResume() {
        super.onResume();
        AnalyticsTracker.onResume(this);
    }
}
