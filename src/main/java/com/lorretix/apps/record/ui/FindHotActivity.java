/*
 * Shows two grids of RecordPhoto items: a hot-photo section (type 1) and a hot-comment section
 * (type 2). Each section has its own page counter, item list, adapter, empty text and load-more
 * button. loadHot shows the section's empty text, hides its button and hands type, page and size
 * to a HotLoadThread. Results come back through mainHandler, which the constructor builds before
 * onCreate runs. Both sections load a first batch of 8 when the screen is created.
 */
package com.lorretix.apps.record.ui;

import com.lorretix.apps.record.R;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.lorretix.apps.comm.data.DrawableLoader;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.analytics.agent.AnalyticsTracker;

import com.lorretix.apps.record.model.RecordPhoto;

import java.util.ArrayList;

public class FindHotActivity extends Activity
  implements View.OnClickListener
{
  GridView hotGrid;
  GridView commentGrid;
  Button moreHotButton;
  Button moreCommentButton;
  TextView hotEmptyText;
  TextView commentEmptyText;
  HotPhotoAdapter hotAdapter;
  HotCommentAdapter commentAdapter;
  DrawableLoader drawableLoader;
  Handler mainHandler;
  /**
   * Page counters start at 0 and choose the batch size in onClick: 8 while a counter is 0, 20 once
   * it has moved; this class itself never changes them.
   */
  int hotPage = 0;
  int commentPage = 0;
  String babyBirthday;
  String loginString;
  ArrayList<RecordPhoto> hotItems = new ArrayList<RecordPhoto>();
  ArrayList<RecordPhoto> commentItems = new ArrayList<RecordPhoto>();

  public FindHotActivity()
  {
    this.drawableLoader = new DrawableLoader();
    this.mainHandler = new HotMessageHandler(this);
  }

  /**
   * The first argument picks the section: 1 resets the hot views and 2 the comment views. Any
   * other value touches neither section but still starts a thread.
   */
  private void loadHot(int paramInt1, int paramInt2, int paramInt3)
  {
    if (paramInt1 == 1)
    {
      this.hotEmptyText.setVisibility(View.VISIBLE);
      this.moreHotButton.setVisibility(View.GONE);
    }
    if (paramInt1 == 2)
    {
      this.commentEmptyText.setVisibility(View.VISIBLE);
      this.moreCommentButton.setVisibility(View.GONE);
    }
    HotLoadThread localHotLoadThread = new HotLoadThread(this, paramInt1, paramInt2, paramInt3);
    localHotLoadThread.start();
  }

  public void onClick(View paramView)
  {
    if (paramView == this.moreHotButton)
    {
      AnalyticsTracker.onEvent(this, "每日热门页", "乐芽精选下面的加载更多按钮的点击");
      // Example: with hotPage 0 this calls loadHot(1, 0, 8); once hotPage has reached 3 it calls
      // loadHot(1, 3, 20).
      if (this.hotPage == 0)
        loadHot(1, this.hotPage, 8);
      else
        loadHot(1, this.hotPage, 20);
    }
    else if (paramView == this.moreCommentButton)
    {
      AnalyticsTracker.onEvent(this, "每日热门页", "热门评论下面的加载更多按钮的点击");
      if (this.commentPage == 0)
        loadHot(2, this.commentPage, 8);
      else
        loadHot(2, this.commentPage, 20);
    }
  }

  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.find_hot_activity);

    this.babyBirthday = PrefsUtils.getString(this, "baby_birthday");
    this.loginString = PrefsUtils.getString(this, "login_string");

    this.hotGrid = ((GridView)findViewById(R.id.hot_grid));
    this.commentGrid = ((GridView)findViewById(R.id.comment_grid));
    this.moreHotButton = ((Button)findViewById(R.id.more_hot_button));
    this.moreCommentButton = ((Button)findViewById(R.id.more_comment_button));
    this.hotEmptyText = ((TextView)findViewById(R.id.hot_empty_text));
    this.commentEmptyText = ((TextView)findViewById(R.id.comment_empty_text));

    this.moreHotButton.setOnClickListener(this);
    this.moreCommentButton.setOnClickListener(this);

    this.hotAdapter = new HotPhotoAdapter(this);
    this.commentAdapter = new HotCommentAdapter(this);

    this.hotGrid.setVerticalScrollBarEnabled(false);
    this.commentGrid.setVerticalScrollBarEnabled(false);

    // A transparent ColorDrawable as the selector removes the pressed highlight from grid cells.
    this.hotGrid.setSelector(new ColorDrawable(0));
    this.commentGrid.setSelector(new ColorDrawable(0));

    this.hotGrid.setAdapter(this.hotAdapter);
    this.commentGrid.setAdapter(this.commentAdapter);

    // Two threads start here, one per section, and they may finish in either order.
    loadHot(1, this.hotPage, 8);
    loadHot(2, this.commentPage, 8);

    this.hotGrid.setOnItemClickListener(new HotPhotoItemClickListener(this));
    this.commentGrid.setOnItemClickListener(new HotCommentItemClickListener(this));
  }

  public void onPause()
  {
    super.onPause();
    AnalyticsTracker.onPause(this);
  }

  public void onResume()
  {
    super.onResume();
    AnalyticsTracker.onResume(this);
  }
}
