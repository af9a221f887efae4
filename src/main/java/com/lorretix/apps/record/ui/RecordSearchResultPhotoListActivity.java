/*
 * Shows a four-column grid of search results. The title, time range, keyword and an encoded value
 * come from the launching intent, and the search runs on a background thread started at the end of
 * onCreate. buildItems turns RecordPhoto objects into grid rows keyed "searchphotoid",
 * "searchname" and "searchurl".
 */
package com.lorretix.apps.record.ui;

import com.lorretix.apps.record.R;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.comm.data.DrawableLoader;
import com.lorretix.apps.record.model.RecordPhoto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordSearchResultPhotoListActivity extends Activity
{
  GridView gridView;
  String titleTime;
  String startTime;
  String endTime;
  String urlEncoded;
  String keyword;
  TextView titleView;

  Button confirmButton;
  List<Map> resultItems;
  ArrayList photoList;
  DrawableLoader helper;

  Handler handler = new SearchPhotoHandler(this);

  // Without photos, placeholder items are built
  final List buildItems(ArrayList photos)
  {
    // Each call replaces resultItems with a new list, so earlier rows are dropped.
    this.resultItems = new ArrayList();

    if (photos != null)
    {
      for (int i = 0; i < photos.size(); i++)
      {
        HashMap item = new HashMap();

        // Row values come from photoId, desc and smallUrl; each element must be a RecordPhoto or
        // the cast throws.
        item.put("searchphotoid", ((RecordPhoto)photos.get(i)).photoId);
        item.put("searchname", ((RecordPhoto)photos.get(i)).desc);
        item.put("searchurl", ((RecordPhoto)photos.get(i)).smallUrl);
        this.resultItems.add(item);
      }
    }
    else {
      for (int j = 0; j < 10; j++)
      {
        HashMap item = new HashMap();

        item.put("searchphotoid", "1");
        item.put("searchname", "宝宝周岁" + j);
        item.put("searchurl", "http://dfksdjfweogkerog/com.cn");
        this.resultItems.add(item);
      }
    }
    return this.resultItems;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.photo_list_result);

    this.confirmButton = ((Button)findViewById(R.id.title_btn_three));

    this.gridView = ((GridView)findViewById(R.id.good_grid));
    this.gridView.setNumColumns(4);

    this.titleTime = getIntent().getStringExtra("titletime");
    this.startTime = getIntent().getStringExtra("starttime");
    this.endTime = getIntent().getStringExtra("endtime");
    this.urlEncoded = getIntent().getStringExtra("urlencode");
    // The keyword is read under the key "keyworld", so senders must use that spelling; any absent
    // extra is null.
    this.keyword = getIntent().getStringExtra("keyworld");
    this.titleView = ((TextView)findViewById(R.id.search_result_title));
    this.titleView.setText(this.titleTime);
    this.helper = new DrawableLoader();

    // Started only after the extras and the DrawableLoader are assigned, with the close listener
    // attached right after.
    Thread thread = new Thread(new SearchLoadTask(this));
    thread.start();
    this.confirmButton.setOnClickListener(new ResultCloseListener(this));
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
