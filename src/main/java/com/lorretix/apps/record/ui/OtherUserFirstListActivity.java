/*
 * Loads another user's list into a four-column grid, with a loading view shown first. onCreate
 * reads the user's encoded id from the "other_encode_id" extra, starts a background loader and
 * registers a broadcast receiver for "other.gone_title_tab_two". That registration is undone in
 * onDestroy. A handler, the loader and the receiver are each built with this activity, so they can
 * reach its fields. Analytics pause and resume calls follow the activity lifecycle.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import com.lorretix.apps.record.R;
import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.comm.data.DrawableLoader;

import java.util.List;
import java.util.Map;

public class OtherUserFirstListActivity extends Activity
{
  GridView gridView;
  DrawableLoader netHelper;
  List<Map<String, String>> items;
  boolean isLoading;
  int pageNumber;
  int pageCount;
  String otherEncodeId;
  OtherUserFirstListAdapter adapter;
  private OtherUserFirstListRefreshReceiver tabReceiver;
  private String sourceTag = "";
  private String statusText = "";
  int limit = 100;
  /**
   * Built when the activity is constructed, so it already exists before onCreate starts the loader
   * thread.
   */
  Handler handler = new OtherUserFirstListHandler(this);

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.record_first_list_activity);
    // Shown before the load begins, so the screen shows progress instead of an empty grid.
    findViewById(R.id.first_loading_view).setVisibility(View.VISIBLE);
    this.otherEncodeId = getIntent().getStringExtra("other_encode_id");
    this.gridView = ((GridView)findViewById(R.id.first_list_grid));
    this.gridView.setNumColumns(4);
    this.netHelper = new DrawableLoader();
    // loadItems starts OtherUserFirstListLoader on a new thread and returns the current items field right
    // away, without waiting for that thread.
    this.items = loadItems();
    this.tabReceiver = new OtherUserFirstListRefreshReceiver(this);
    IntentFilter localIntentFilter = new IntentFilter();
    localIntentFilter.addAction("other.gone_title_tab_two");
    registerReceiver(this.tabReceiver, localIntentFilter);
  }

  final List loadItems()
  {
    // The thread object is not kept, so it cannot be joined or interrupted later.
    new Thread(new OtherUserFirstListLoader(this)).start();
    return this.items;
  }

  /**
   * Clears both the drawable and the label, so no earlier image or text stays in the holder.
   */
  final void resetHolder(FirstListItemHolder paramFirstListItemHolder)
  {
    paramFirstListItemHolder.imageView.setImageDrawable(null);
    paramFirstListItemHolder.textView.setText(null);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Paired with registerReceiver in onCreate; Android throws IllegalArgumentException when
    // unregistering a receiver that was never registered.
    unregisterReceiver(this.tabReceiver);
    finish();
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
}
