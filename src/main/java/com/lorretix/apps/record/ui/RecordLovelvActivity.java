/*
 * Shows a four-column grid whose rows are loaded on background threads, and reloads it when a tab
 * result with request code 600 arrives. onCreate shows the loading indicator, reads the login
 * string and user id from preferences, starts the first load, then registers receivers for three
 * broadcast actions, which onDestroy unregisters. The load tasks, the receivers and the handler
 * are each built with this activity, and share its list, paging fields and progress dialog.
 */
package com.lorretix.apps.record.ui;

import com.lorretix.apps.record.R;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.comm.data.DrawableLoader;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.comm.data.ResultHolder;

import java.util.List;

public class RecordLovelvActivity extends Activity implements TabActivityResultListener
{
  DrawableLoader helper;
  int offset = 0;
  int pageSize = 20;
  int pageIndex;
  Handler handler = new LovelvMessageHandler(this);
  boolean refreshing;

  ProgressDialog progressDialog;
  String loginString = "";
  String userEncodeId = "";

  LovelvUploadDoneReceiver tabReceiver;
  LovelvRefreshReceiver refreshReceiver;
  List items;
  GridView gridView;
  ResultHolder loader;

  // Loads on a background thread and returns the list as it is now
  final List fetchItems()
  {
    // The task is not awaited: the method returns whatever the items field holds when the thread
    // starts, so in onCreate the field may still be null at that point.
    Thread thread = new Thread(new LovelvMoreLoadTask(this));
    thread.start();
    return this.items;
  }

  final List refreshItems() {
    // Same pattern as fetchItems, but with the task used for a full reload.
    Thread thread = new Thread(new LovelvInitialLoadTask(this));
    thread.start();
    return this.items;
  }

  public void dismissProgress()
  {
    // A dismiss before any showProgress call finds null and does nothing.
    if (this.progressDialog != null)
      this.progressDialog.dismiss();
  }

  @Override
  public void onTabActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Only request code 600 triggers a reload; the loading indicator is shown again before it
    // starts.
    if (requestCode == 600) {
      findViewById(R.id.loading_data).setVisibility(View.VISIBLE);
      refreshItems();
    }
  }

  public void showProgress(String title, String message, String positiveText, String negativeText, boolean cancelable, DialogInterface.OnCancelListener cancelListener, View.OnClickListener clickListener)
  {
    // The parent activity, not this one, is the dialog's context.
    this.progressDialog = new ProgressDialog(getParent());
    this.progressDialog.setTitle(title);
    this.progressDialog.setMessage(message);
    this.progressDialog.setCancelable(cancelable);
    this.progressDialog.show();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.lovelv);
    findViewById(R.id.loading_data).setVisibility(View.VISIBLE);
    this.gridView = ((GridView)findViewById(R.id.mygridview_lovelv));
    this.gridView.setNumColumns(4);
    this.helper = new DrawableLoader();
    this.loginString = PrefsUtils.getString(this, "login_string");
    this.userEncodeId = PrefsUtils.getString(this, "user_encode_id");
    this.items = fetchItems();
    IntentFilter filter = new IntentFilter();
    this.tabReceiver = new LovelvUploadDoneReceiver(this);
    filter.addAction("com.gone_title_tab_four");
    registerReceiver(this.tabReceiver, filter);
    filter = new IntentFilter();
    this.refreshReceiver = new LovelvRefreshReceiver(this);
    filter.addAction("com.ref.love");
    filter.addAction("receiver_record_activity_refresh");
    // "receiver_record_activity_refresh" is also registered by RecordThemeActivity, so one such
    // broadcast reaches both screens when both exist.
    registerReceiver(this.refreshReceiver, filter);
  }

  @Override
  public void onPause()
  {
    super.onPause();
    AnalyticsTracker.onPause(this);
  }

  @Override
  public void onResume()
  {
    super.onResume();
    AnalyticsTracker.onResume(this);
  }

  @Override
  protected void onDestroy()
  {
    // Both receivers are registered in onCreate, so each unregister here has a matching
    // registration.
    unregisterReceiver(this.tabReceiver);
    unregisterReceiver(this.refreshReceiver);
    super.onDestroy();
  }
}
