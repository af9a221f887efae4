/*
 * Runs a find-friends screen: a ListView of RecordFollowInfo rows fed by worker threads that fetch
 * pages, refresh, search, follow everyone or follow one user. Most of these threads are started
 * from the UI thread after a progress dialog is shown. Results come back through the three Handler
 * fields, each built with this activity, and markFollowed is reachable from other classes through
 * the static bridge. friendList is the list that row clicks index into, and the clear-search image
 * points it back at allFriendList. A shake detector and a static photo image are set up alongside.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorretix.apps.comm.data.DrawableLoader;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.record.model.RecordFollowInfo;
import com.analytics.agent.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class FindFriendActivity extends Activity
  implements View.OnClickListener, AdapterView.OnItemClickListener
{
  String userEncodeId;
  ArrayList<RecordFollowInfo> friendList = new ArrayList<RecordFollowInfo>();
  ArrayList<RecordFollowInfo> allFriendList = new ArrayList<RecordFollowInfo>();
  FriendListAdapter friendAdapter;
  DrawableLoader friendLoader = new DrawableLoader();
  private ShakeDetector shakeDetector = null;
  boolean loading = false;
  /**
   * Starts at 1, and loadNextPage adds one before each fetch, so the fetch started from onCreate
   * begins with pageIndex at 2.
   */
  int pageIndex = 1;
  ListView listView;
  private Button backButton;
  Button allFriendsButton;
  private EditText searchEditText;
  private TextView searchTextView;
  private ImageView searchButtonImage;
  /**
   * Static, so one reference is shared by every instance of this activity; each onCreate
   * overwrites it with its own view.
   */
  static ImageView photoView;
  ProgressDialog progressDialog;
  Handler handler = new HideLoadingHandler(this);
  Handler followHandler = new FriendListHandler(this);
  Handler mainHandler = new FriendListSimpleHandler(this);

  /**
   * Static bridge that lets other classes in the package reach markFollowed.
   */
  static void access$800(FindFriendActivity paramFindFriendActivity, ArrayList paramArrayList)
  {
    paramFindFriendActivity.markFollowed(paramArrayList);
  }

  private void loadAllFriends()
  {
    // The dialog is skipped while the activity is finishing, since showing a window for a
    // finishing activity can fail; the thread still starts.
    if (!isFinishing())
      showProgressDialog(null, getResources().getString(R.string.dialog_message), null, null, true, null, null);

    // Disables the follow-all button before the thread starts, so further taps are ignored until
    // it is enabled again; nothing in this class enables it.
    this.allFriendsButton.setEnabled(false);
    CollectUnfollowedThread localCollectUnfollowedThread = new CollectUnfollowedThread(this);
    localCollectUnfollowedThread.start();
  }

  private void loadFriends()
  {
    DelayedRefreshThread localDelayedRefreshThread = new DelayedRefreshThread(this);
    localDelayedRefreshThread.start();
  }

  // Marks every listed user whose follow request succeeded as followed.
  void markFollowed(ArrayList paramArrayList)
  {
    // Each entry is a HashMap of strings. Boolean.parseBoolean accepts only a case-insensitive
    // "true", so a missing "is_ok" skips the entry. Every friendList row whose authorEncodeId
    // equals "user_id" gets count 1, duplicates included. Example: entries {is_ok "true", user_id
    // "a"} and {is_ok "false", user_id "b"} mark only the rows for "a".
    for (int i = 0; i < paramArrayList.size(); i++)
    {
      HashMap localHashMap = (HashMap)paramArrayList.get(i);
      if (Boolean.parseBoolean((String)localHashMap.get("is_ok")))
      {
        String str = (String)localHashMap.get("user_id");
        Iterator localIterator = this.friendList.iterator();
        while (localIterator.hasNext())
        {
          RecordFollowInfo localRecordFollowInfo = (RecordFollowInfo)localIterator.next();
          if (localRecordFollowInfo.authorEncodeId.equals(str))
            localRecordFollowInfo.count = 1;
        }
      }
    }
    // A single adapter refresh after the whole batch, not one per matching row.
    this.friendAdapter.notifyDataSetChanged();
  }

  private void searchFriends(String paramString)
  {
    if (!isFinishing())
      showProgressDialog(null, getResources().getString(R.string.dialog_message), null, null, true, null, null);

    SearchFriendThread localSearchFriendThread = new SearchFriendThread(this, paramString);
    localSearchFriendThread.start();
  }

  final void loadNextPage()
  {
    // Advanced before the fetch thread is created, so each call moves on to the next page; nothing
    // here rolls it back if the fetch fails.
    this.pageIndex = (1 + this.pageIndex);
    if (!isFinishing())
      showProgressDialog(null, getResources().getString(R.string.dialog_message), null, null, true, null, null);

    FetchFriendListThread localFetchFriendListThread = new FetchFriendListThread(this);
    localFetchFriendListThread.start();
  }

  final void setFollowState(RecordFollowInfo paramRecordFollowInfo, Button paramButton1, Button paramButton2, int paramInt)
  {
    if (!isFinishing())
      showProgressDialog(null, getResources().getString(R.string.dialog_message), null, null, true, null, null);

    // Only the value 1 disables the first button; any other value disables the second. Both paths
    // then build the same handler and thread, passing the value on so the handler receives it
    // along with both buttons.
    if (paramInt == 1)
    {
      paramButton1.setEnabled(false);
      FollowButtonHandler localFollowButtonHandler = new FollowButtonHandler(this, paramInt, paramButton1, paramButton2, paramRecordFollowInfo);
      FollowThread localFollowThread = new FollowThread(this, paramRecordFollowInfo, paramInt, localFollowButtonHandler);
      localFollowThread.start();
    }
    else
    {
      paramButton2.setEnabled(false);
      FollowButtonHandler localFollowButtonHandler = new FollowButtonHandler(this, paramInt, paramButton1, paramButton2, paramRecordFollowInfo);
      FollowThread localFollowThread = new FollowThread(this, paramRecordFollowInfo, paramInt, localFollowButtonHandler);
      localFollowThread.start();
    }
  }

  public void onClick(View paramView)
  {
    if (paramView == this.backButton)
    {
      finish();
    }
    else if (paramView == this.allFriendsButton)
    {
      AnalyticsTracker.onEvent(this, "找朋友页", "关注所有按钮的点击");
      loadAllFriends();
    }
    else if (paramView == this.searchTextView)
    {
      // Whitespace-only input trims to an empty string and does nothing: no search runs and the
      // keyboard stays open.
      String str = this.searchEditText.getText().toString().trim();
      if ((str != null) && (!"".equals(str)))
      {
        searchFriends(str);
        InputMethodManager localInputMethodManager = (InputMethodManager)getSystemService("input_method");
        View localView = getCurrentFocus();
        // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS; the keyboard is hidden only after the
        // search thread has started.
        localInputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), 2);
      }
    }
    else if (paramView == this.searchButtonImage)
    {
      // Points friendList at the full list rather than copying it, so afterwards both fields name
      // one list; the search box is cleared after the refresh.
      this.friendList = this.allFriendList;
      this.friendAdapter.notifyDataSetChanged();
      this.searchEditText.setText("");
    }
  }

  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.find_friend_activity);

    this.userEncodeId = PrefsUtils.getString(this, "login_string");

    this.listView = ((ListView)findViewById(R.id.friend_list_view));
    this.backButton = ((Button)findViewById(R.id.close_button));
    this.allFriendsButton = ((Button)findViewById(R.id.all_friends_button));

    this.backButton.setOnClickListener(this);
    this.allFriendsButton.setOnClickListener(this);

    // Wraps the page counter back to 1 once it passes 1000, before the first fetch starts.
    if (this.pageIndex > 1000)
      this.pageIndex = 1;
    // The first page fetch starts here, before friendAdapter is created and set on the list.
    loadNextPage();

    this.friendAdapter = new FriendListAdapter(this);
    this.listView.setAdapter(this.friendAdapter);

    this.listView.setOnItemClickListener(this);

    photoView = (ImageView)findViewById(R.id.shake_photo_image);

    this.shakeDetector = new ShakeDetector(this, this);
    this.shakeDetector.setShakeListener(new FindFriendShakeListener(this));

    this.searchButtonImage = ((ImageView)findViewById(R.id.search_button_image));
    this.searchButtonImage.setOnClickListener(this);

    this.searchEditText = ((EditText)findViewById(R.id.search_edit_text));

    this.searchTextView = ((TextView)findViewById(R.id.search_text_view));
    this.searchTextView.setOnClickListener(this);

    photoView.setVisibility(View.VISIBLE);

    // Started after the page fetch, so two worker threads launched from onCreate can run at the
    // same time.
    loadFriends();
  }

  public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The click position indexes friendList directly, so the adapter's rows must be in friendList
    // order.
    RecordFollowInfo localRecordFollowInfo = (RecordFollowInfo)this.friendList.get(paramInt);
    AnalyticsTracker.onEvent(this, "点击用户头像");
    // Opens the tapped user's page, passing authorEncodeId under "user_encode_id".
    startActivity(new Intent(this, OtherUserRecordInfomationActivity.class).putExtra("user_encode_id", localRecordFollowInfo.authorEncodeId));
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

  public void showProgressDialog(String paramString1, String paramString2, String paramString3, String paramString4, boolean paramBoolean, DialogInterface.OnCancelListener paramOnCancelListener, View.OnClickListener paramOnClickListener)
  {
    // Only the title, message and cancelable flag are used; the other four parameters are ignored.
    // Each call builds a new dialog and overwrites progressDialog, so the field holds only the
    // latest one.
    this.progressDialog = new ProgressDialog(this);
    this.progressDialog.setTitle(paramString1);
    this.progressDialog.setMessage(paramString2);
    this.progressDialog.setCancelable(paramBoolean);
    this.progressDialog.show();
  }
}
