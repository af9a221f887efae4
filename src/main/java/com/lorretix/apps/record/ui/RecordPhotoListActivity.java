/*
 * Shows a titled grid of thirty placeholder photo rows; the title is built from the launching
 * intent's "group" and "child" extras, and the column count comes from a string resource.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import com.lorretix.apps.record.R;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.analytics.agent.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;

public class RecordPhotoListActivity extends Activity
{
  TextView titleView;
  GridView gridView;
  ArrayList photoItems;
  FrameLayout frame;

  Handler handler = new PhotoListMessageHandler(this);

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.group_child);
    this.titleView = ((TextView)findViewById(R.id.photo_list_title));
    Bundle extras = getIntent().getExtras();
    // getExtras() must not be null here; an absent string extra is concatenated as the text
    // "null".
    String group = extras.getString("group");
    String child = extras.getString("child");
    this.titleView.setText(group + child);
    this.frame = ((FrameLayout)findViewById(R.id.content));
    this.frame.setVisibility(View.VISIBLE);
    this.gridView = ((GridView)findViewById(R.id.mygridview_photolist));

    // The resource string is parsed as an integer, so a non-numeric value throws
    // NumberFormatException.
    this.gridView.setNumColumns(Integer.valueOf(getResources().getString(R.string.setcolumns)));

    this.gridView.setOnItemClickListener(new PhotoListItemClickListener(this));
    this.photoItems = new ArrayList();

    // placeholder items
    for (int i = 0; i < 30; i++)
    {
      HashMap item = new HashMap();
      item.put("itemimg", R.drawable.photo_item_placeholder);
      item.put("itemdatetv", "photo" + i);
      this.photoItems.add(item);
    }
    // Keys and view ids pair by position: "itemimg" fills calenderImg with the drawable id, and
    // "itemdatetv" fills calenderHereDay with the text.
    SimpleAdapter adapter = new SimpleAdapter(this, this.photoItems, R.layout.record_photo_list_activity, new String[] { "itemimg", "itemdatetv" }, new int[] { R.id.calenderImg, R.id.calenderHereDay });

    this.gridView.setAdapter(adapter);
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
