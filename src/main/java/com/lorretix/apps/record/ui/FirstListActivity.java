/*
 * Shows a four-column grid whose items are loaded on a background thread, and reacts to
 * broadcasts. onCreate registers two receivers, one for the refresh and delete-photo actions and
 * one for record-screen actions, and onDestroy unregisters both. FirstListItemActivity sends the
 * refresh_first action when its back key is pressed.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import com.a.a.a_2;
import com.lorretix.apps.comm.data.DrawableLoader;
import com.lorretix.apps.record.R;

import java.util.List;
import java.util.Map;

public class FirstListActivity extends Activity {
	
	GridView gridView;
	
	boolean loading;
    
	int position;
	
	String firstId="";
	
	String userId="";
	
	List<Map<String, String>> items;
	
    ProgressDialog progressDialog;
	
    int columns;
	
	int pageSize=100;
	
	DrawableLoader dataHelper;
	
	int selectedIndex=-1;
	
	FirstListAdapter loader;
	
	private FirstListUpdateReceiver refreshReceiver;
	
	private FirstListRefreshReceiver recordReceiver;
	
	/**
	 * FirstListHandler is given this activity, as are the loader and both receivers.
	 */
	Handler handler=new FirstListHandler(this);
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        this.setContentView(R.layout.title_list);
        findViewById(R.id.header_refresh_button).setVisibility(View.VISIBLE);
        refreshReceiver=new FirstListUpdateReceiver(this);
        IntentFilter filter=new IntentFilter();
        filter.addAction("com.lorretix.apps.record.refresh_first");
        filter.addAction("delete_first_photo");
        // Registered here and unregistered in onDestroy; unregistering a receiver that is not
        // registered throws IllegalArgumentException, so the two must stay paired.
        FirstListActivity.this.registerReceiver(refreshReceiver, filter);
        
        this.gridView=(GridView)this.findViewById(R.id.title_gridview);
        this.gridView.setNumColumns(4);
        dataHelper=new DrawableLoader();
        // loadItems starts the loader and hands back the field's own current value, so this
        // assignment does not wait for the load to finish.
        this.items=loadItems();
        
        recordReceiver=new FirstListRefreshReceiver(this);
        IntentFilter recordfilter=new IntentFilter();
        recordfilter.addAction("com.gone_title_tab_two");
        recordfilter.addAction("receiver_record_activity_refresh");
		FirstListActivity.this.registerReceiver(recordReceiver, recordfilter);
        
	}

	
	final List<Map<String, String>> loadItems()
	{
		// loading runs in the background; the current list is returned as is
		new Thread(new FirstListLoader(this)).start();
		return this.items;
	}
	
	/**
	 * Blanks the image and title of a reused holder.
	 */
	final void clearHolder(FirstListViewHolder foo)
	{
		foo.imageView.setImageDrawable(null);
		foo.titleView.setText(null);
	}
	
	@Override
	protected void onDestroy() {
		FirstListActivity.this.unregisterReceiver(refreshReceiver);
		FirstListActivity.this.unregisterReceiver(recordReceiver);
		super.onDestroy();
	}


	public void showProgress(String title, 
			String message,
			String positiveButtonCaption,
			String negativeButtonCaption,
			boolean isCancelable, 
			DialogInterface.OnCancelListener cancelListener, 
			View.OnClickListener positiveButtonOnClick)
	{
		// The dialog is built on the parent activity, so this screen is expected to run embedded
		// inside another activity.
		progressDialog = new ProgressDialog(this.getParent());
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(isCancelable);
		progressDialog.show();
	}

	public void dismissProgress()
	{
		// The null check makes dismissProgress harmless when called before any showProgress.
		if(progressDialog!=null)
		{
			progressDialog.dismiss();
		}
	}


	@Override
	public void onPause() {
		super.onPause();
		a_2.a(this);
	}


	@Override
	public void onResume() {
		super.onResume();
		a_2.b(this);
	}	
  }
