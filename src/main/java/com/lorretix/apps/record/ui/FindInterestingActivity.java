/*
 * Drives a topic screen: a ListView of RecordAlbum topics loaded in pages of 10, buttons for
 * joining or leaving today's topic, and a method that opens a topic photo. Each join, leave and
 * open action first passes the same gate on the login string and baby birthday, both read from
 * preferences in onCreate. A user with no login string is sent to RegisterActivity; a user with a
 * login string but an empty birthday is sent to BabyInfoActivity. Otherwise join and leave show a
 * progress dialog, disable the tapped button and start a worker thread with a handler that
 * receives both buttons.
 */
package com.lorretix.apps.record.ui;

import com.lorretix.apps.record.R;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorretix.apps.comm.data.DrawableLoader;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.record.model.RecordAlbum;
import com.lorretix.apps.record.model.RecordPhotoItem;
import com.analytics.agent.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;

public class FindInterestingActivity extends Activity
  implements View.OnClickListener
{
  ListView topicList;
  TextView emptyText;
  TextView topicCountText;
  TextView topicEmptyText;
  ImageView topicImage;
  InterestingAdapter topicAdapter;
  DrawableLoader drawableLoader;
  HashMap topicMap;
  Button moreTopicsButton;
  Button todayTopicButton;
  Button todayCommentButton;
  String todayTopicId;
  /**
   * These start at page 1 and offset 0 and go with a size of 10 to every load; this class itself
   * never changes them.
   */
  int topicPage = 1;
  int topicOffset = 0;
  String loginString;
  private String babyBirthday;
  private String userEncodeId;
  ArrayList<RecordAlbum> topicItems = new ArrayList<RecordAlbum>();
  ProgressDialog progressDialog;
  /**
   * Built during field initialisation with this activity, before onCreate runs.
   */
  Handler handler = new InterestingMessageHandler(this);

  public FindInterestingActivity()
  {
    this.topicMap = new HashMap();
    this.drawableLoader = new DrawableLoader();
  }

  /**
   * Static bridge that forwards to likeTopic with its arguments unchanged.
   */
  static void access$300(FindInterestingActivity paramFindInterestingActivity, String paramString, Button paramButton1, Button paramButton2)
  {
    paramFindInterestingActivity.likeTopic(paramString, paramButton1, paramButton2);
  }

  void likeTopic(String paramString, Button paramButton1, Button paramButton2)
  {
    AnalyticsTracker.onEvent(this, "有趣的主题页", "热门主题的感兴趣按钮的点击");
    // Gate example: a null loginString opens RegisterActivity whatever the birthday; a set
    // loginString with an empty birthday opens BabyInfoActivity. Both intents carry "t" = true and
    // use request code 0.
    if ((this.loginString == null) || (this.babyBirthday.equals("")))
    {
      Intent localIntent2;
      if (this.loginString != null)
        localIntent2 = new Intent(this, BabyInfoActivity.class);
      else
        localIntent2 = new Intent(this, RegisterActivity.class);
      localIntent2.putExtra("t", true);
      startActivityForResult(localIntent2, 0);
    }
    else
    {
      showProgressDialog(null, getResources().getString(R.string.dialog_message), null, null, true, null, null);
      // Only the first (join) button is disabled; the handler receives both buttons.
      paramButton1.setEnabled(false);
      InterestingJoinHandler localHandler = new InterestingJoinHandler(this, paramButton1, paramButton2);
      InterestingFetchThread localInterestingFetchThread = new InterestingFetchThread(this, paramString, localHandler);
      localInterestingFetchThread.start();
    }
  }

  private void loadTopics(int paramInt1, int paramInt2, int paramInt3)
  {
    // Shows the empty text and hides the more button before every load, later pages included;
    // nothing here restores them.
    this.emptyText.setVisibility(View.VISIBLE);
    this.moreTopicsButton.setVisibility(View.GONE);
    InterestingLoadThread localInterestingLoadThread = new InterestingLoadThread(this, paramInt1, paramInt2, paramInt3);
    localInterestingLoadThread.start();
  }

  final void unlikeTopic(String paramString, Button paramButton1, Button paramButton2)
  {
    // Same gate as in likeTopic, but no analytics event is sent for leaving.
    if ((this.loginString == null) || (this.babyBirthday.equals("")))
    {
      Intent localIntent2;
      if (this.loginString != null)
        localIntent2 = new Intent(this, BabyInfoActivity.class);
      else
        localIntent2 = new Intent(this, RegisterActivity.class);
      localIntent2.putExtra("t", true);
      startActivityForResult(localIntent2, 0);
    }
    else
    {
      showProgressDialog(null, getResources().getString(R.string.dialog_message), null, null, true, null, null);
      // Here the second button is disabled, and the cancel handler and page thread take the place
      // of the join pair.
      paramButton2.setEnabled(false);
      InterestingCancelHandler localHandler = new InterestingCancelHandler(this, paramButton1, paramButton2);
      InterestingPageThread localInterestingPageThread = new InterestingPageThread(this, paramString, localHandler);
      localInterestingPageThread.start();
    }
  }

  public void onClick(View paramView)
  {
    if (paramView == this.moreTopicsButton)
    {
      loadTopics(this.topicPage, this.topicOffset, 10);
    }
    else if (paramView == this.todayTopicButton)
    {
      AnalyticsTracker.onEvent(this, "有趣的主题页", "今日主题的感兴趣按钮的点击");
      // This gate repeats the one inside likeTopic and reads the same fields. Whenever it passes,
      // likeTopic's gate passes too, and likeTopic then logs its own event as well.
      if ((this.loginString == null) || (this.babyBirthday.equals("")))
      {
        Intent localIntent2;
        if (this.loginString != null)
          localIntent2 = new Intent(this, BabyInfoActivity.class);
        else
          localIntent2 = new Intent(this, RegisterActivity.class);
        localIntent2.putExtra("t", true);
        startActivityForResult(localIntent2, 0);
      }
      else
      {
        likeTopic(this.todayTopicId, this.todayTopicButton, this.todayCommentButton);
      }
    }
    else if (paramView == this.todayCommentButton)
    {
      if ((this.loginString == null) || (this.babyBirthday.equals("")))
      {
        Intent localIntent1;
        if (this.loginString != null)
          localIntent1 = new Intent(this, BabyInfoActivity.class);
        else
          localIntent1 = new Intent(this, RegisterActivity.class);
        localIntent1.putExtra("t", true);
        startActivityForResult(localIntent1, 0);
      }
      else
      {
        // Leaves today's topic, disabling todayCommentButton while the request runs.
        unlikeTopic(this.todayTopicId, this.todayTopicButton, this.todayCommentButton);
      }
    }
  }

  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.find_interesting_activity);

    // Preferences are read here; babyBirthday is private and set nowhere else, so the gate keeps
    // using the birthday read when the screen was created.
    this.loginString = PrefsUtils.getString(this, "login_string");
    this.userEncodeId = PrefsUtils.getString(this, "user_encode_id");
    this.babyBirthday = PrefsUtils.getString(this, "baby_birthday");

    this.topicList = ((ListView)findViewById(R.id.topic_list));
    this.topicEmptyText = ((TextView)findViewById(R.id.topic_empty_text));
    this.topicCountText = ((TextView)findViewById(R.id.topic_count_text));
    this.topicImage = ((ImageView)findViewById(R.id.topic_image));
    this.moreTopicsButton = ((Button)findViewById(R.id.more_topics_button));

    this.moreTopicsButton.setOnClickListener(this);

    this.todayTopicButton = ((Button)findViewById(R.id.today_topic_button));
    this.todayTopicButton.setOnClickListener(this);

    this.todayCommentButton = ((Button)findViewById(R.id.today_comment_button));
    this.todayCommentButton.setOnClickListener(this);

    this.emptyText = ((TextView)findViewById(R.id.interesting_empty_text));

    // Today's join button starts hidden; nothing in this class shows it.
    this.todayTopicButton.setVisibility(View.GONE);

    this.topicAdapter = new InterestingAdapter(this);
    this.topicList.setAdapter(this.topicAdapter);

    // With the ListView disabled, taps and press highlights on whole rows do not take effect.
    this.topicList.setClickable(false);
    this.topicList.setPressed(false);
    this.topicList.setEnabled(false);

    loadTopics(this.topicPage, this.topicOffset, 10);
  }

  protected void onDestroy()
  {
    super.onDestroy();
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

  public void openThemeDetail(RecordAlbum paramRecordAlbum, RecordPhotoItem paramRecordPhotoItem)
  {
    AnalyticsTracker.onEvent(this, "有趣的主题页", "热门主题的照片的点击");
    if ((this.loginString == null) || (this.babyBirthday.equals("")))
    {
      Intent localIntent2;
      if (this.loginString != null)
        localIntent2 = new Intent(this, BabyInfoActivity.class);
      else
        localIntent2 = new Intent(this, RegisterActivity.class);
      localIntent2.putExtra("t", true);
      startActivityForResult(localIntent2, 0);
    }
    else
    {
      AnalyticsTracker.onEvent(this, "点击主题单张页");
      Intent localIntent1 = new Intent(this, RecordThemeNextPageActivity.class);
      localIntent1.putExtra("topic_id", paramRecordAlbum.id);
      // photo_id is first set to the album's display photo and is replaced by the item's photoId
      // when an item is passed.
      localIntent1.putExtra("photo_id", paramRecordAlbum.displayPhotoId);
      if (paramRecordPhotoItem != null)
        localIntent1.putExtra("photo_id", paramRecordPhotoItem.photoId);
      localIntent1.putExtra("theme_title", paramRecordAlbum.title);
      // isMine is added only when both ids are non-empty. Example: user "u1" with creator "u1"
      // gives true, "u1" with "u2" gives false, and a null creator leaves the extra out.
      if ((this.userEncodeId != null) && (!this.userEncodeId.equals("")) && (paramRecordAlbum.createUserEncodeId != null) && (!paramRecordAlbum.createUserEncodeId.equals("")))
        if (this.userEncodeId.equals(paramRecordAlbum.createUserEncodeId))
          localIntent1.putExtra("isMine", true);
        else
          localIntent1.putExtra("isMine", false);
      startActivity(localIntent1);
    }
  }

  public void showProgressDialog(String paramString1, String paramString2, String paramString3, String paramString4, boolean paramBoolean, DialogInterface.OnCancelListener paramOnCancelListener, View.OnClickListener paramOnClickListener)
  {
    // Uses the parent activity when this one is embedded, such as a tab's content inside a
    // TabActivity, so the dialog attaches to the window that is showing; with no parent this
    // activity hosts it.
    Activity localActivity = getParent();
    if (localActivity == null)
      localActivity = this;
    this.progressDialog = new ProgressDialog(localActivity);
    this.progressDialog.setTitle(paramString1);
    this.progressDialog.setMessage(paramString2);
    this.progressDialog.setCancelable(paramBoolean);
    this.progressDialog.show();
  }
}
