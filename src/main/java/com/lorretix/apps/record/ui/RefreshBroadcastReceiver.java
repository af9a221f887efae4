/*
 * Starts a reload of the record list when a broadcast arrives. With the refresh extra true and
 * index 0, it shows a loading dialog and loads the latest days; with refresh false, it asks for
 * the next older page. A true refresh with any other index does nothing. Both load paths make the
 * refresh header visible first.
 */
package com.lorretix.apps.record.ui;

import com.lorretix.apps.record.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * 接收广播，刷新页面
 */
public class RefreshBroadcastReceiver extends BroadcastReceiver
{
	final RecordListActivity activity;
	
	public RefreshBroadcastReceiver(RecordListActivity activity) {
		this.activity = activity;
	}
    @Override
    public void onReceive(Context context, Intent intent)
    {
        boolean isRefresh = intent.getBooleanExtra("refresh", false);
        int index = intent.getIntExtra("index", 0);
        
        if (isRefresh) {
        	if(index == 0)
        	{
    			// loading must be set before the task starts, because RecordListLoadTask reads it to
    			// pick its branch.
    			activity.loading = false;
    			activity.showProgressDialog(null, activity.getResources().getString(
    				R.string.Is_loading), null, null, true, null, null);
    			
    			//显示progress
    			activity.findViewById(R.id.record_list_refresh_header).setVisibility(
    					View.VISIBLE);
    			activity.loadRecordsInBackground();
        	}
		} else {
        	activity.loading = true;
        	//显示progress
			activity.findViewById(R.id.record_list_refresh_header).setVisibility(
					View.VISIBLE);
			activity.loadRecordsInBackground();
        }
    }
}
