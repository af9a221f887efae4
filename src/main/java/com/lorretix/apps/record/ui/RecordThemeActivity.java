/*
 * Shows a four-column grid of themes, loaded on a background thread started in onCreate. It also
 * registers two receivers that onDestroy removes. One receiver listens for the "new_theme" action
 * and "delete_first_photo"; the other listens for a tab action and the record refresh action that
 * RecordLovelvActivity also registers. The progress dialog uses the parent activity as its
 * context.
 */
package com.lorretix.apps.record.ui;

import com.lorretix.apps.record.R;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.comm.data.DrawableLoader;
import com.lorretix.apps.comm.data.ResultHolder;

import java.util.List;

public class RecordThemeActivity extends Activity
{
  int page = 0;
  int pageSize = 20;
  Handler handler = new ThemeHandler(this);
  boolean refreshing;
  /**
   * Broadcast action for the update receiver; it is the same string as RecordPublishnewTheme's
   * themeKey.
   */
  String themeAction = "new_theme";
  DrawableLoader helper;
  ProgressDialog progressDialog;

  private ThemeUpdateReceiver tabReceiver;
  private ThemeRefreshReceiver refreshReceiver;
  List themeItems;
  GridView gridView;
  RecordThemeGridAdapter themeAdapter;
  ResultHolder loader;
  int totalCount;

  // Loads on a background thread and returns the list as it is now
  final List fetchThemes()
  {
    // The loader is not awaited; the method returns the themeItems field as it stands when the
    // thread starts.
    Thread thread = new Thread(new ThemeDataLoader(this));
    thread.start();
    return this.themeItems;
  }

  public void dismissProgress()
  {
    if (this.progressDialog != null)
      this.progressDialog.dismiss();
  }

  public void showProgress(String title, String message, String positiveText, String negativeText, boolean cancelable, DialogInterface.OnCancelListener cancelListener, View.OnClickListener clickListener)
  {
    // The dialog uses the parent activity as its context.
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
    setContentView(R.layout.record_theme);
    // The loading indicator is shown before the first fetch starts.
    findViewById(R.id.loading_data).setVisibility(View.VISIBLE);
    this.gridView = ((GridView)findViewById(R.id.theme_grid));
    this.gridView.setNumColumns(4);
    this.gridView.setOnItemClickListener(new RecordThemeItemClickListener(this));
    this.helper = new DrawableLoader();
    this.themeItems = fetchThemes();

    IntentFilter filter = new IntentFilter();
    this.tabReceiver = new ThemeUpdateReceiver(this);
    filter.addAction(this.themeAction);
    filter.addAction("delete_first_photo");
    registerReceiver(this.tabReceiver, filter);

    filter = new IntentFilter();
    this.refreshReceiver = new ThemeRefreshReceiver(this);
    filter.addAction("com.gone_title_tab_three");
    // Also registered by RecordLovelvActivity, so one broadcast of this action reaches both
    // screens.
    filter.addAction("receiver_record_activity_refresh");
    registerReceiver(this.refreshReceiver, filter);
  }

  @Override
  protected void onDestroy()
  {
    // Here super runs before the receivers are removed; both were registered in onCreate.
    super.onDestroy();
    unregisterReceiver(this.tabReceiver);
    unregisterReceiver(this.refreshReceiver);
  }

  @Override
  public void onPause()
  {
    super.onPause();
    AnalyticsTracker.onPause(this);
  }

  @Override
  protected void onResume()
  {
    AnalyticsTracker.onResume(this);
    super.onResume();
  }
}
