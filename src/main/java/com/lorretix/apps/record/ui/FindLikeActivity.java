/*
 * Shows two grids of RecordPhoto items loaded through LikeListLoadThread, with results coming back
 * through mainHandler, which the constructor builds. Type 2 is the first grid (hotGrid and its
 * views) and type 1 the second (commentGrid), the reverse of FindHotActivity's numbering. Each
 * section opens with a batch of 8 and uses batches of 20 once its page counter is non-zero.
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

public class FindLikeActivity extends Activity
  implements View.OnClickListener
{
  GridView hotGrid;
  GridView commentGrid;
  Button moreHotButton;
  Button moreCommentButton;
  TextView hotEmptyText;
  TextView commentEmptyText;
  LikeFirstListAdapter hotAdapter;
  LikeSecondListAdapter commentAdapter;
  DrawableLoader drawableLoader;
  Handler mainHandler;
  /**
   * Each counter is passed as the page and also picks the batch size; this class itself never
   * changes them.
   */
  int hotPage = 0;
  int commentPage = 0;
  String loginString;
  ArrayList<RecordPhoto> hotItems = new ArrayList<RecordPhoto>();
  ArrayList<RecordPhoto> commentItems = new ArrayList<RecordPhoto>();

  public FindLikeActivity()
  {
    this.drawableLoader = new DrawableLoader();
    this.mainHandler = new LikeListHandler(this);
  }

  /**
   * Type 2 resets the first grid's empty text and more button, and type 1 resets the second
   * grid's. Any other value resets neither but still starts a load.
   */
  private void loadLike(int paramInt1, int paramInt2, int paramInt3)
  {
    if (paramInt1 == 2)
    {
      this.hotEmptyText.setVisibility(View.VISIBLE);
      this.moreHotButton.setVisibility(View.GONE);
    }
    if (paramInt1 == 1)
    {
      this.commentEmptyText.setVisibility(View.VISIBLE);
      this.moreCommentButton.setVisibility(View.GONE);
    }
    LikeListLoadThread localLikeListLoadThread = new LikeListLoadThread(this, paramInt1, paramInt2, paramInt3);
    localLikeListLoadThread.start();
  }

  public void onClick(View paramView)
  {
    if (paramView == this.moreHotButton)
    {
      // Example: hotPage 0 gives loadLike(2, 0, 8); hotPage 2 gives loadLike(2, 2, 20). No
      // analytics event is logged for these taps.
      if (this.hotPage == 0)
        loadLike(2, this.hotPage, 8);
      else
        loadLike(2, this.hotPage, 20);
    }
    else if (paramView == this.moreCommentButton)
    {
      if (this.commentPage == 0)
        loadLike(1, this.commentPage, 8);
      else
        loadLike(1, this.commentPage, 20);
    }
  }

  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.find_like_activity);

    this.loginString = PrefsUtils.getString(this, "login_string");

    this.hotGrid = ((GridView)findViewById(R.id.hot_grid));
    this.commentGrid = ((GridView)findViewById(R.id.comment_grid));
    this.moreHotButton = ((Button)findViewById(R.id.more_hot_button));
    this.moreCommentButton = ((Button)findViewById(R.id.more_comment_button));
    this.hotEmptyText = ((TextView)findViewById(R.id.hot_empty_text));
    this.commentEmptyText = ((TextView)findViewById(R.id.comment_empty_text));

    this.moreHotButton.setOnClickListener(this);
    this.moreCommentButton.setOnClickListener(this);

    this.hotAdapter = new LikeFirstListAdapter(this);
    this.commentAdapter = new LikeSecondListAdapter(this);

    this.hotGrid.setVerticalScrollBarEnabled(false);
    this.commentGrid.setVerticalScrollBarEnabled(false);

    // Transparent selectors keep grid cells from showing a pressed highlight.
    this.hotGrid.setSelector(new ColorDrawable(0));
    this.commentGrid.setSelector(new ColorDrawable(0));

    this.hotGrid.setAdapter(this.hotAdapter);
    this.commentGrid.setAdapter(this.commentAdapter);

    // Both first batches start at once on separate threads.
    loadLike(2, this.hotPage, 8);
    loadLike(1, this.commentPage, 8);

    this.hotGrid.setOnItemClickListener(new LikeFirstListClickListener(this));
    this.commentGrid.setOnItemClickListener(new LikeSecondListClickListener(this));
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
