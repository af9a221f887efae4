/*
 * Shows one photo, its author line and its comments, identified by the "photo_id" extra. onCreate
 * reads the login string and user id, binds the views and their listeners, then calls loadPhoto.
 * loadPhoto shows the loading indicator and starts the data loader on a background thread.
 * buildPhotoItems turns a RecordPhoto into a one-row list of display values and keeps its comment
 * list in photoList.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import com.lorretix.apps.record.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.comm.data.DrawableLoader;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.record.model.RecordComment;
import com.lorretix.apps.record.model.RecordPhoto;
import com.lorretix.apps.record.util.PhotoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordSinglePhoto extends Activity
{
  TextView commentView;
  TextView likeView;
  TextView addressView;
  TextView titleView;
  TextView descView;
  ImageView photoView;
  ImageView avatarView;
  ArrayList<RecordComment> photoList;
  TextView ageView;

  private LinearLayout panel;
  private Button actionButton;
  ImageView shareView;
  private String userEncodeId;

  ListView commentListView;
  String photoId;

  String loginString;
  Handler handler = new SinglePhotoHandler(this);
  DrawableLoader helper;

  RecordPhoto photo;

  List<Map> photoInfo;

  final List buildPhotoItems(RecordPhoto record)
  {
    // A null record yields an empty list and leaves photoList unchanged.
    List items = new ArrayList();

    if (record != null)
    {
      Map item = new HashMap();
      item.put("singleurl", record.authorAvatarUrl);
      // Name and age are separated by the &nbsp; entity, which shows as a space only when rendered
      // as HTML.
      String text = record.authorName + "&nbsp;" + record.babyAge + "说:" + record.desc;

      // The composed text goes through PhotoUtils.highlightKeyword together with the baby's sex
      // and age, and its result is stored.
      item.put("singlenameagedesc", PhotoUtils.highlightKeyword(record.babySex, text, record.babyAge));

      item.put("singlebigurl", record.bigUrl);
      item.put("singleaddress", record.location);
      // Like and comment counts are stored as they are, without formatting.
      item.put("singlelikecount", record.likeCount);
      item.put("singlecommcount", record.commentCount);
      items.add(item);
      // photoList refers to the record's own comment list; no copy is made.
      this.photoList = record.commentList;
    }
    return items;
  }

  private void loadPhoto()
  {
    // The indicator is made visible on the main thread before the loader thread starts.
    findViewById(R.id.loading_data).setVisibility(View.VISIBLE);
    Thread thread = new Thread(new PhotoDataLoader(this));
    thread.start();
  }

  /**
   * Empty override: results are ignored and super is not called.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.single_photo);

    // Null when the extra is absent; it is read before loadPhoto starts.
    this.photoId = getIntent().getStringExtra("photo_id");

    this.loginString = PrefsUtils.getString(this, "login_string");

    this.userEncodeId = PrefsUtils.getString(this, "user_encode_id");

    this.actionButton = ((Button)findViewById(R.id.title_btn_one));
    this.avatarView = ((ImageView)findViewById(R.id.testimg));
    this.ageView = ((TextView)findViewById(R.id.age));
    this.shareView = ((ImageView)findViewById(R.id.share));
    this.titleView = ((TextView)findViewById(R.id.single_photo_title));
    this.descView = ((TextView)findViewById(R.id.description));
    this.panel = ((LinearLayout)findViewById(R.id.panel));
    this.commentListView = ((ListView)findViewById(R.id.comment_list));
    this.helper = new DrawableLoader();

    findViewById(R.id.co_count).setOnClickListener(new SinglePhotoCommentClickListener(this));

    this.actionButton.setOnClickListener(new SinglePhotoCloseListener(this));

    this.shareView.setOnClickListener(new SinglePhotoBigPictureClickListener(this));

    // Runs last, after every view and the DrawableLoader are assigned.
    loadPhoto();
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
