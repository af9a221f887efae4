/*
 * Shows a pull-to-refresh list of users for one account: the account whose id arrives in the
 * 'user_encode_id' extra, or the signed-in account when no extra is given. onCreate settles which
 * account is viewed and builds a RecordListController for it. That controller is handed to a
 * FollowedAdapter, which is also the list's scroll listener, while pull-to-refresh goes to a
 * FollowedListRefreshListener. Tapping a row reads the same controller's items by position and
 * opens that user's record page, so row positions are taken to match the controller's item list.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.comm.widget.PullToRefreshListView;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.model.RecordUser;
import com.lorretix.apps.record.ui.adapter.FollowedAdapter;
import com.lorretix.apps.record.ui.list.RecordListController;

/**
 * 被关注的用户列表
 */
public class FollowedListActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Shared by the adapter and onItemClick; the click handler indexes its getItems() list by row
     * position.
     */
    RecordListController recordSource;
    private PullToRefreshListView listView;
    private FollowedAdapter listAdapter;
    private String loginString;
    private String ownEncodeId; // 登录用户id
    private String viewedEncodeId;
    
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
        setContentView(R.layout.layout_follow_list);
        
        Intent intent = getIntent();
        // intent的某些信息
        viewedEncodeId = intent.getStringExtra("user_encode_id");
        ownEncodeId = PrefsUtils.getString(this, "user_encode_id");
        // 如果viewedEncodeId == null, 则说明是登录用户查看的自己粉丝的页面
        if(viewedEncodeId == null) {
            // The fallback reads the same preference key as ownEncodeId, so with no extra both ids
            // hold the same value.
            viewedEncodeId = PrefsUtils.getString(this, "user_encode_id");
        }
        
        // True when the viewed id equals the stored login id, for example when no extra was
        // passed; the adapter receives this flag.
        boolean belongsToOwn = ownEncodeId.equals(viewedEncodeId); // 粉丝列表是否属于自己
        loginString = PrefsUtils.getString(this, "login_string");
        listView = (PullToRefreshListView)findViewById(R.id.list_view);
        // The controller is built for viewedEncodeId rather than the login id, so the list belongs
        // to the viewed account.
        recordSource = new RecordListController(this, loginString, viewedEncodeId);
        listAdapter = new FollowedAdapter(listView, this, R.layout.layout_record_timeline_item, R.layout.layout_record_timeline_loading, recordSource, belongsToOwn);
        
        ((ListView)listView.getRefreshableView()).setAdapter(listAdapter);
        ((ListView)listView.getRefreshableView()).setOnScrollListener(listAdapter);
        listView.setOnRefreshListener(new FollowedListRefreshListener(this));
        ((ListView)listView.getRefreshableView()).setOnItemClickListener(this);
        
        // 关闭按钮
        findViewById(R.id.close).setOnClickListener(this);
    }
    
    // BEGIN实现AdapterView.OnItemClickListener
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long mId) {
        AnalyticsTracker.onEvent(this, "点击用户头像");
        // The position is used directly as an index into the controller's items, and each item is
        // cast to RecordUser.
        RecordUser user = (RecordUser)recordSource.getItems().get(position);
        Intent intent = new Intent();
        intent.setClass(this, OtherUserRecordInfomationActivity.class);
        // Passes the tapped user's id under the same key this activity reads in onCreate.
        intent.putExtra("user_encode_id", user.userEncodeId);
        startActivity(intent);
    }
    
    // END实现AdapterView.OnItemClickListener
    
    @Override public void onPause() {
        super.onPause();
        // Pause and resume are reported in pairs so the analytics agent can time the screen.
        AnalyticsTracker.onPause(this);
    }
    
    @Override public void onResume() {
        super.onResume();
        AnalyticsTracker.onResume(this);
    }
}
