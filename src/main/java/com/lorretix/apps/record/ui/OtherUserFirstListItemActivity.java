/*
 * Shows one entry of another user's list together with a four-column grid of photos. onCreate
 * reads the login string from preferences and reads the user id, title, first id and photo id from
 * intent extras. It binds the views and hides the bottom bar when there is no photo id. It then
 * starts ItemDataLoader on a background thread, but only when the first id is non-empty, and
 * attaches four click listeners. buildLists turns the RecordPhoto entries in firstItems and
 * photoItems into string-keyed maps, stored in firstMaps and photoMaps. It sets each map list only
 * when its source list has entries.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import com.lorretix.apps.record.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.comm.data.DrawableLoader;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.record.model.RecordPhoto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OtherUserFirstListItemActivity extends Activity
{
  String loginString;
  String userEncodeId;
  int count;
  String firstId;
  String photoId;
  String subject;
  ArrayList firstItems;
  ArrayList photoItems;
  List<Map<String, String>> firstMaps;
  List<Map<String, String>> photoMaps;
  GridView photoGrid;
  private TextView tabView;
  TextView likeCountView;
  private ImageView shareIcon;
  ImageView headerIcon;
  TextView locationView;
  ImageView moreIcon;
  TextView titleView;
  TextView countView;
  LinearLayout mainLayout;
  String pageTitle;
  private LinearLayout bottomLayout;
  DrawableLoader dataHelper;
  int pageSize = 10;
  /**
   * Built when the activity is constructed, so it exists before any loader thread can run.
   */
  Handler handler = new FirstListItemHandler(this);

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.record_theme_next_page);
    // Read from stored preferences rather than the intent, so it reflects the saved login and not
    // the caller.
    this.loginString = PrefsUtils.getString(this, "login_string");
    this.userEncodeId = getIntent().getStringExtra("user_encode_id");
    this.pageTitle = getIntent().getStringExtra("title");
    this.mainLayout = ((LinearLayout)findViewById(R.id.first_item_main_layout));
    this.bottomLayout = ((LinearLayout)findViewById(R.id.bottom_layout));
    findViewById(R.id.first_loading_view).setVisibility(View.VISIBLE);
    this.dataHelper = new DrawableLoader();
    this.photoGrid = ((GridView)findViewById(R.id.first_item_photo_grid));
    this.photoGrid.setNumColumns(4);
    this.tabView = ((TextView)findViewById(R.id.first_item_tab_text));
    this.likeCountView = ((TextView)findViewById(R.id.first_item_like_count));
    this.shareIcon = ((ImageView)findViewById(R.id.first_item_share_icon));
    this.headerIcon = ((ImageView)findViewById(R.id.first_item_header_icon));
    this.locationView = ((TextView)findViewById(R.id.first_item_location));
    this.moreIcon = ((ImageView)findViewById(R.id.first_item_more_icon));
    this.titleView = ((TextView)findViewById(R.id.first_item_title));
    this.countView = ((TextView)findViewById(R.id.first_item_count));
    this.firstId = getIntent().getStringExtra("first_id");
    this.photoId = getIntent().getStringExtra("photo_id");
    // A null or empty photo_id both count as absent; GONE removes the bar from layout, so it takes
    // no space.
    if ((this.photoId == null) || (this.photoId.equals("")))
      this.bottomLayout.setVisibility(View.GONE);
    // Runs before the listeners are attached, but the load happens on another thread, so this call
    // returns at once.
    loadFirstData();
    this.tabView.setOnClickListener(new BackClickListener(this));
    this.shareIcon.setOnClickListener(new CloseClickListener(this));
    this.moreIcon.setOnClickListener(new BigPictureClickListener(this));
    this.headerIcon.setOnClickListener(new AuthorAvatarClickListener(this));
  }

  private void loadFirstData()
  {
    // With a null or empty first_id no thread is started, and nothing else in this class loads
    // data.
    if ((this.firstId != null) && (!"".equals(this.firstId)))
      new Thread(new ItemDataLoader(this)).start();
  }

  /**
   * The two blocks are independent. If a source list is null or empty, its map list is not
   * reassigned and keeps its previous value, which may still be null.
   */
  final void buildLists()
  {
    int i;
    HashMap localHashMap;
    if ((this.firstItems != null) && (this.firstItems.size() > 0))
    {
      // A new list on each call means repeated calls replace the previous maps instead of
      // appending duplicates.
      this.firstMaps = new ArrayList();
      i = 0;
      while (i < this.firstItems.size())
      {
        localHashMap = new HashMap();
        RecordPhoto localRecordPhoto1 = (RecordPhoto)this.firstItems.get(i);
        // The map keys are fixed strings that whatever reads these maps must match exactly.
        localHashMap.put("firstheadurl", localRecordPhoto1.authorAvatarUrl);
        String str1;
        String str4;
        // authorName plus babyAge is used only when authorName is non-null and babyAge is
        // non-empty. For example, "Ann" and "2 months" give "Ann2 months". In every
        // other case the label is authorName, a fixed phrase, then pageTitle. A null authorName or
        // pageTitle appears there as the text "null".
        if ((((RecordPhoto)this.firstItems.get(i)).authorName != null) && (((RecordPhoto)this.firstItems.get(i)).babyAge != null) && (!"".equals(((RecordPhoto)this.firstItems.get(i)).babyAge)))
        {
          RecordPhoto localRecordPhoto4 = (RecordPhoto)this.firstItems.get(i);
          String str3 = localRecordPhoto4.authorName;
          // str1 holds babyAge here but pageTitle in the other branch; only the combined str4 is
          // stored.
          str1 = ((RecordPhoto)this.firstItems.get(i)).babyAge;
          str4 = str3 + str1;
        }
        else
        {
          RecordPhoto localRecordPhoto2 = (RecordPhoto)this.firstItems.get(i);
          String str2 = localRecordPhoto2.authorName + "还没有记录宝宝的";
          str1 = this.pageTitle;
          str4 = str2 + str1;
        }
        // Stored under one key, whichever branch built it.
        localHashMap.put("firstnameagedesc", str4);
        RecordPhoto localRecordPhoto3 = (RecordPhoto)this.firstItems.get(i);
        localHashMap.put("firstmiddleurl", localRecordPhoto3.middleUrl);
        localHashMap.put("firstlocation", ((RecordPhoto)this.firstItems.get(i)).location);
        // These three values are put as the RecordPhoto fields hold them, with no formatting or
        // null check.
        localHashMap.put("firstcreatetime", ((RecordPhoto)this.firstItems.get(i)).createTimestamp);
        localHashMap.put("firstlikecount", ((RecordPhoto)this.firstItems.get(i)).likeCount);
        localHashMap.put("firstcommentcount", ((RecordPhoto)this.firstItems.get(i)).commentCount);
        RecordPhoto localRecordPhoto5 = (RecordPhoto)this.firstItems.get(i);
        localHashMap.put("firstphotoid", localRecordPhoto5.photoId);
        RecordPhoto localRecordPhoto6 = (RecordPhoto)this.firstItems.get(i);
        localHashMap.put("firsttitle", localRecordPhoto6.firstTitle);
        RecordPhoto localRecordPhoto7 = (RecordPhoto)this.firstItems.get(i);
        localHashMap.put("first_author_encode_id", localRecordPhoto7.authorEncodeId);
        localHashMap.put("origin_url", ((RecordPhoto)this.firstItems.get(i)).originUrl);
        this.firstMaps.add(localHashMap);
        ++i;
      }
    }
    if ((this.photoItems != null) && (this.photoItems.size() > 0))
    {
      // Rebuilt from scratch, like firstMaps, so each call reflects only the current photoItems.
      this.photoMaps = new ArrayList();
      i = 0;
      while (i < this.photoItems.size())
      {
        localHashMap = new HashMap();
        RecordPhoto localRecordPhoto1 = (RecordPhoto)this.photoItems.get(i);
        // Each photo map carries its own photo id, first id and author fields, so a map can be
        // used on its own without the RecordPhoto.
        localHashMap.put("photoid", localRecordPhoto1.photoId);
        RecordPhoto localRecordPhoto2 = (RecordPhoto)this.photoItems.get(i);
        localHashMap.put("title", localRecordPhoto2.title);
        RecordPhoto localRecordPhoto3 = (RecordPhoto)this.photoItems.get(i);
        localHashMap.put("smalurl", localRecordPhoto3.smallUrl);
        localHashMap.put("topicid", ((RecordPhoto)this.photoItems.get(i)).photoTopicId);
        RecordPhoto localRecordPhoto4 = (RecordPhoto)this.photoItems.get(i);
        localHashMap.put("firstid", localRecordPhoto4.firstId);
        localHashMap.put("authorname", ((RecordPhoto)this.photoItems.get(i)).authorName);
        localHashMap.put("authorencodeid", ((RecordPhoto)this.photoItems.get(i)).authorEncodeId);
        this.photoMaps.add(localHashMap);
        ++i;
      }
    }
  }

  /**
   * Results from started activities are ignored, and super is not called.
   */
  @Override
  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
  }

  @Override
  public void onPause()
  {
    super.onPause();
    // Paired with the tracker call in onResume, so each visible period is reported as a pause and
    // resume.
    AnalyticsTracker.onPause(this);
  }

  @Override
  public void onResume()
  {
    super.onResume();
    AnalyticsTracker.onResume(this);
  }
}
