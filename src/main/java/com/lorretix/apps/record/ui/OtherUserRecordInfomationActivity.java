/*
 * Shows another user's profile page: header views above a TabHost whose four tabs each run a child
 * activity for that user's id. If the id is the signed-in user's own, it broadcasts "ExitApp",
 * opens MainActivity and finishes. onCreate builds the tabs, starts a background load that reports
 * back through the handler, and registers two broadcast receivers that onDestroy unregisters.
 * Switching tabs restyles the indicators through updateTabStyles. The context menu takes or picks
 * a photo and uploads it on a background thread, while some other request codes are passed on to
 * the child activity of the current tab.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.app.TabActivity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.comm.data.DrawableLoader;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.model.RecordData;

import java.io.File;

/**
 * Fields without private are package-visible, so the listener, receiver and runnable classes built
 * with this activity in the same package can read and write them.
 */
public class OtherUserRecordInfomationActivity extends TabActivity {
	TabHost tabHost;
	private TabWidget tabWidget;
	/**
	 * Top padding of the tab content view, captured in onCreate after all tabs are added and put
	 * back by showContent.
	 */
	private int tabPaddingTop;
	/**
	 * Id of the user being viewed, from the "user_encode_id" extra; every tab child receives it as
	 * "other_encode_id".
	 */
	String otherEncodeId;
	LinearLayout contentLayout;
	private LinearLayout leftLayout, rightLayout;
	Button actionButton;
	ImageView avatarView;
	boolean isActive;
	TextView countView, subtitleView, titleView, nameView, infoView;
	private LayoutInflater inflater;

	View recordTabView, firstTabView, loveTabView, themeTabView;
	private TextView refreshView;

	RecordData recordManager;
	DrawableLoader commHelper;
	FrameLayout tabContentFrame;
	private ScrollHeightReceiver heightReceiver;
	private TabHideReceiver goneTitleReceiver;
	ScrollView scrollView;
	int recordHeight;
	/**
	 * One-based index of the current tab: updateTabStyles stores tabIndex + 1, so tab 0 gives 1
	 * and tab 3 gives 4.
	 */
	int selectedTab;
	int firstHeight;
	/**
	 * Starts empty and is set only in the gallery branch of onActivityResult when the picked row
	 * has a DATA column; otherwise it keeps its earlier value.
	 */
	String uploadPath = "";
	int themeHeight;
	String pendingText;
	int themeSize;
	int lastScrollY;
	int loveHeight;
	private String photoFileName;
	/**
	 * Rebuilt on every context item selection; after a camera pick it holds the full output path,
	 * after a gallery pick it is empty.
	 */
	StringBuffer pathBuffer;
	int loveSize;
	boolean skipScrollRestore;
	/**
	 * Built with the activity object, before onCreate, so it already exists when the loading
	 * thread started in onCreate needs it.
	 */
	Handler handler = new OtherUserRecordInfoHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record_information);
		// This loading view is hidden again at the end of onCreate once the tabs and listeners are
		// set, without waiting for the background load.
		findViewById(R.id.record_loading).setVisibility(View.VISIBLE);
		otherEncodeId = getIntent().getStringExtra("user_encode_id");
		// The signed-in user's id is kept in preferences under the same key name as the intent
		// extra.
		String myEncodeId = PrefsUtils.getString(this, "user_encode_id");
		if(otherEncodeId.equals(myEncodeId)){
			Intent i = new Intent();
			i.setAction("ExitApp");
			this.sendBroadcast(i);
			this.startActivity(new Intent(this,MainActivity.class));
			this.finish();
		}

		commHelper = new DrawableLoader();
	
		scrollView = (ScrollView) findViewById(R.id.change_big);
		tabContentFrame = (FrameLayout) findViewById(R.id.tab_content_frame);
		contentLayout = (LinearLayout) findViewById(R.id.record_info_layout);
		leftLayout = (LinearLayout) findViewById(R.id.user_left_layout);
		rightLayout = (LinearLayout) findViewById(R.id.user_right_layout);
		avatarView = (ImageView) findViewById(R.id.record_avatar);
		titleView = (TextView) findViewById(R.id.record_author_title);
		nameView = (TextView) findViewById(R.id.record_author_name);
		infoView = (TextView) findViewById(R.id.record_other_information);
		countView = (TextView) findViewById(R.id.record_count);
		subtitleView = (TextView) findViewById(R.id.record_author_subtitle);
		actionButton = (Button) findViewById(R.id.navigate_right_button);
		refreshView = (TextView) findViewById(R.id.refresh_textview);
		// setup with the local activity manager is required because every tab's content is an
		// Intent starting a child activity; TabHost throws on intent content without it.
		tabHost = getTabHost();
		tabHost.setup(getLocalActivityManager());
		tabWidget = tabHost.getTabWidget();
		inflater = LayoutInflater.from(this);
		// The record info loads on a background thread while the tabs are built. Its result
		// reaches the UI through handler.
		new Thread(new RecordInfoLoadRunnable(this)).start();
		// The add order fixes tab indices 0 to 3 as record, first, love and theme, and
		// updateTabStyles restyles tabWidget children by those positions.
		addRecordTab();
		addFirstTab();
		addLoveTab();
		addThemeTab();
		// Read only after the four tabs exist, so it is the padding the content view has with tabs
		// in place.
		tabPaddingTop = tabHost.getTabContentView().getPaddingTop();
		tabHost.getTabContentView().getHeight();
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
		// Tab 0 is the TabHost's current tab after the first addTab, so it is styled as selected
		// here; this also sets selectedTab to 1 and logs an analytics event.
		updateTabStyles(0, true);
		// Listens for "gone_title_tab"; must stay registered here because onDestroy unregisters it
		// unconditionally.
		goneTitleReceiver = new TabHideReceiver(this);
		IntentFilter broadcastFilter = new IntentFilter();
		broadcastFilter.addAction("gone_title_tab");
		registerReceiver(goneTitleReceiver, broadcastFilter);
		leftLayout.setOnClickListener(new FollowedListClickListener(this));
		rightLayout.setOnClickListener(new FansListClickListener(this));
		actionButton.setOnClickListener(new RefreshClickListener(this));
		findViewById(R.id.record_loading).setVisibility(View.GONE);
		scrollView.setOnTouchListener(new RecordScrollTouchListener(this));
		// Listens for "other.get.hight"; onDestroy unregisters it, and unregistering a receiver
		// never registered throws IllegalArgumentException.
		heightReceiver = new ScrollHeightReceiver(this);
		IntentFilter recorequest = new IntentFilter();
		recorequest.addAction("other.get.hight");
		registerReceiver(heightReceiver, recorequest);
		refreshView.setOnClickListener(new FinishClickListener(this));
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// Item ids 1 (camera) and 2 (library) are the ids switched on in onContextItemSelected.
		menu.add(0, 1, 0, getResources().getString(R.string.context_menu_camera));
		menu.add(0, 2, 0, getResources().getString(R.string.context_menu_library));
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Storage state is read once; when it is not mounted, both menu items do nothing but still
		// report the selection as handled.
		String status = Environment.getExternalStorageState();
		// Cleared on every selection, so a stale camera path never survives into the next pick.
		pathBuffer = new StringBuffer();
		switch (item.getItemId()) {
		case 1:
			if (status.equals(Environment.MEDIA_MOUNTED)) {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				File photoDir = new File(Environment
						.getExternalStorageDirectory()
						+ "/photo/");
				// Creates the photo folder under external storage if it is missing, so the camera
				// has a place to write.
				if (photoDir.exists() == false) {
					photoDir.mkdirs();
				}
				// Name comes from the current milliseconds: a clock of 1234 gives "1234.jpg",
				// making pathBuffer end in "/photo/1234.jpg".
				photoFileName = System.currentTimeMillis() + ".jpg";
				pathBuffer
						.append(
								Environment.getExternalStorageDirectory()
										+ "/photo/").append(photoFileName);
				// The camera writes the full image to this file instead of returning it in the
				// result; request code 1 sends the result to the camera branch of
				// onActivityResult.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
						pathBuffer.toString())));
				startActivityForResult(intent, 1);
			}
			break;
		case 2:
			if (status.equals(Environment.MEDIA_MOUNTED)) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("image/*");
				// Request code 0 sends the picked image to the gallery branch of onActivityResult.
				startActivityForResult(intent, 0);
			}
			break;
		default:
			// Any other id goes to the default handling and its result is returned as is.
			return super.onContextItemSelected(item);
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		// Both receivers were registered in onCreate, and each must be unregistered exactly once
		// before the activity goes away.
		unregisterReceiver(goneTitleReceiver);
		unregisterReceiver(heightReceiver);
		super.onDestroy();
	}

	final void loadRecordData() {
		// Runs the record info load through a RecordInfoLoader bound to this activity.
		RecordInfoLoader loader = new RecordInfoLoader(this);
		loader.start();
	}

	/**
	 * For tabIndex 0 to 3, gives the chosen tab the selected background and orange text at sizes
	 * 14 and 18, gives the others no background and the plain colors at 12 and 16, logs an
	 * analytics event and sets selectedTab; any other index changes nothing.
	 */
	void updateTabStyles(int tabIndex, boolean forceSelect) {
		switch (tabIndex) {
		case 0:
			// All four tabs log under the same page name, with a label per tab.
			AnalyticsTracker.onEvent(this, "我的宝宝记录页", "记录");
			selectedTab = 1;
			tabWidget.getChildAt(0).setBackgroundDrawable(
					getResources().getDrawable(R.drawable.tab_top_selected));
			tabWidget.getChildAt(1).setBackgroundDrawable(null);
			tabWidget.getChildAt(2).setBackgroundDrawable(null);
			tabWidget.getChildAt(3).setBackgroundDrawable(null);
			((TextView) tabWidget.getChildAt(0).findViewById(
					R.id.second_textview)).setTextColor(getResources().getColor(
					R.color.advance_tab_title_textcolor_orange));
			((TextView) tabWidget.getChildAt(0).findViewById(
					R.id.title_textview)).setTextColor(getResources().getColor(
					R.color.advance_tab_title_textcolor_orange));
			((TextView) tabWidget.getChildAt(0).findViewById(
					R.id.second_textview)).setTextSize(14);
			((TextView) tabWidget.getChildAt(0)
					.findViewById(R.id.title_textview)).setTextSize(18);
			((TextView) tabWidget.getChildAt(1).findViewById(
					R.id.second_textview)).setTextColor(getResources().getColor(
					R.color.advance_tab_selected_textcolor));
			((TextView) tabWidget.getChildAt(1).findViewById(
					R.id.title_textview)).setTextColor(getResources().getColor(
					R.color.advance_tab_selected_title_textcolor));
			((TextView) tabWidget.getChildAt(1).findViewById(
					R.id.second_textview)).setTextSize(12);
			((TextView) tabWidget.getChildAt(1).findViewById(R.id.title_textview))
					.setTextSize(16);

			((TextView) tabWidget.getChildAt(2).findViewById(
					R.id.second_textview)).setTextColor(getResources().getColor(
					R.color.advance_tab_selected_textcolor));
			((TextView) tabWidget.getChildAt(2).findViewById(
					R.id.title_textview)).setTextColor(getResources().getColor(
					R.color.advance_tab_selected_title_textcolor));
			((TextView) tabWidget.getChildAt(2).findViewById(
					R.id.second_textview)).setTextSize(12);
			((TextView) tabWidget.getChildAt(2).findViewById(R.id.title_textview))
					.setTextSize(16);

			((TextView) tabWidget.getChildAt(3).findViewById(
					R.id.second_textview)).setTextColor(getResources().getColor(
					R.color.advance_tab_selected_textcolor));
			((TextView) tabWidget.getChildAt(3).findViewById(
					R.id.title_textview)).setTextColor(getResources().getColor(
					R.color.advance_tab_selected_title_textcolor));
			((TextView) tabWidget.getChildAt(3).findViewById(
					R.id.second_textview)).setTextSize(12);
			((TextView) tabWidget.getChildAt(3).findViewById(R.id.title_textview))
					.setTextSize(16);
			break;
		case 1:
			AnalyticsTracker.onEvent(this, "我的宝宝记录页", "第一次");
			selectedTab = 2;
			tabWidget.getChildAt(1).setBackgroundDrawable(
					getResources().getDrawable(R.drawable.tab_top_selected));
			tabWidget.getChildAt(0).setBackgroundDrawable(null);
			tabWidget.getChildAt(2).setBackgroundDrawable(null);
			tabWidget.getChildAt(3).setBackgroundDrawable(null);

			((TextView) tabWidget.getChildAt(0).findViewById(
					R.id.second_textview)).setTextColor(getResources().getColor(
					R.color.advance_tab_selected_textcolor));
			((TextView) tabWidget.getChildAt(0).findViewById(
					R.id.title_textview)).setTextColor(getResources().getColor(
					R.color.advance_tab_selected_title_textcolor));
			((TextView) tabWidget.getChildAt(0).findViewById(
					R.id.second_textview)).setTextSize(12);
			((TextView) tabWidget.getChildAt(0)
					.findViewById(R.id.title_textview)).setTextSize(16);

			((TextView) tabWidget.getChildAt(1).findViewById(
					R.id.second_textview)).setTextColor(getResources().getColor(
					R.color.advance_tab_title_textcolor_orange));
			((TextView) tabWidget.getChildAt(1).findViewById(
					R.id.title_textview)).setTextColor(getResources().getColor(
					R.color.advance_tab_title_textcolor_orange));
			((TextView) tabWidget.getChildAt(1).findViewById(
					R.id.second_textview)).setTextSize(14);
			((TextView) tabWidget.getChildAt(1)
					.findViewById(R.id.title_textview)).setTextSize(18);

			((TextView) tabWidget.getChildAt(2).findViewById(
					R.id.second_textview)).setTextColor(getResources().getColor(
					R.color.advance_tab_selected_textcolor));
			((TextView) tabWidget.getChildAt(2).findViewById(
					R.id.title_textview)).setTextColor(getResources().getColor(
					R.color.advance_tab_selected_title_textcolor));
			((TextView) tabWidget.getChildAt(2).findViewById(
					R.id.second_textview)).setTextSize(12);
			((TextView) tabWidget.getChildAt(2).findViewById(R.id.title_textview))
					.setTextSize(16);

			((TextView) tabWidget.getChildAt(3).findViewById(
					R.id.second_textview)).setTextColor(getResources().getColor(
					R.color.advance_tab_selected_textcolor));
			((TextView) tabWidget.getChildAt(3).findViewById(
					R.id.title_textview)).setTextColor(getResources().getColor(
					R.color.advance_tab_selected_title_textcolor));
			((TextView) tabWidget.getChildAt(3).findViewById(
					R.id.second_textview)).setTextSize(12);
			((TextView) tabWidget.getChildAt(3).findViewById(R.id.title_textview))
					.setTextSize(16);
			break;
		case 2:
			AnalyticsTracker.onEvent(this, "我的宝宝记录页", "收藏");
			selectedTab = 3;
			// Only selecting the third tab sends the "com.ref.love" broadcast.
			Intent intent = new Intent();
			intent.setAction("com.ref.love");
			sendBroadcast(intent);
			tabWidget.getChildAt(2).setBackgroundDrawable(
					getResources().getDrawable(R.drawable.tab_top_selected));
			tabWidget.getChildAt(1).setBackgroundDrawable(null);
			tabWidget.getChildAt(0).setBackgroundDrawable(null);
			tabWidget.getChildAt(3).setBackgroundDrawable(null);

			((TextView) tabWidget.getChildAt(0).findViewById(
					R.id.second_textview)).setTextColor(getResources().getColor(
					R.color.advance_tab_selected_textcolor));
			((TextView) tabWidget.getChildAt(0).findViewById(
					R.id.title_textview)).setTextColor(getResources().getColor(
					R.color.advance_tab_selected_title_textcolor));
			((TextView) tabWidget.getChildAt(0).findViewById(
					R.id.second_textview)).setTextSize(12);
			((TextView) tabWidget.getChildAt(0)
					.findViewById(R.id.title_textview)).setTextSize(16);

			((TextView) tabWidget.getChildAt(1).findViewById(
					R.id.second_textview)).setTextColor(getResources().getColor(
					R.color.advance_tab_selected_textcolor));
			((TextView) tabWidget.getChildAt(1).findViewById(
					R.id.title_textview)).setTextColor(getResources().getColor(
					R.color.advance_tab_selected_title_textcolor));
			((TextView) tabWidget.getChildAt(1).findViewById(
					R.id.second_textview)).setTextSize(12);
			((TextView) tabWidget.getChildAt(1).findViewById(R.id.title_textview))
					.setTextSize(16);

			((TextView) tabWidget.getChildAt(2).findViewById(
					R.id.second_textview)).setTextColor(getResources().getColor(
					R.color.advance_tab_title_textcolor_orange));
			((TextView) tabWidget.getChildAt(2).findViewById(
					R.id.title_textview)).setTextColor(getResources().getColor(
					R.color.advance_tab_title_textcolor_orange));
			((TextView) tabWidget.getChildAt(2).findViewById(
					R.id.second_textview)).setTextSize(14);
			((TextView) tabWidget.getChildAt(2)
					.findViewById(R.id.title_textview)).setTextSize(18);

			((TextView) tabWidget.getChildAt(3).findViewById(
					R.id.second_textview)).setTextColor(getResources().getColor(
					R.color.advance_tab_selected_textcolor));
			((TextView) tabWidget.getChildAt(3).findViewById(
					R.id.title_textview)).setTextColor(getResources().getColor(
					R.color.advance_tab_selected_title_textcolor));
			((TextView) tabWidget.getChildAt(3).findViewById(
					R.id.second_textview)).setTextSize(12);
			((TextView) tabWidget.getChildAt(3).findViewById(R.id.title_textview))
					.setTextSize(16);
			break;
		case 3:
			AnalyticsTracker.onEvent(this, "我的宝宝记录页", "主题");
			selectedTab = 4;
			tabWidget.getChildAt(3).setBackgroundDrawable(
					getResources().getDrawable(R.drawable.tab_top_selected));
			tabWidget.getChildAt(1).setBackgroundDrawable(null);
			tabWidget.getChildAt(0).setBackgroundDrawable(null);
			tabWidget.getChildAt(2).setBackgroundDrawable(null);

			((TextView) tabWidget.getChildAt(0).findViewById(
					R.id.second_textview)).setTextColor(getResources().getColor(
					R.color.advance_tab_selected_textcolor));
			((TextView) tabWidget.getChildAt(0).findViewById(
					R.id.title_textview)).setTextColor(getResources().getColor(
					R.color.advance_tab_selected_title_textcolor));
			((TextView) tabWidget.getChildAt(0).findViewById(
					R.id.second_textview)).setTextSize(12);
			((TextView) tabWidget.getChildAt(0)
					.findViewById(R.id.title_textview)).setTextSize(16);

			((TextView) tabWidget.getChildAt(1).findViewById(
					R.id.second_textview)).setTextColor(getResources().getColor(
					R.color.advance_tab_selected_textcolor));
			((TextView) tabWidget.getChildAt(1).findViewById(
					R.id.title_textview)).setTextColor(getResources().getColor(
					R.color.advance_tab_selected_title_textcolor));
			((TextView) tabWidget.getChildAt(1).findViewById(
					R.id.second_textview)).setTextSize(12);
			((TextView) tabWidget.getChildAt(1).findViewById(R.id.title_textview))
					.setTextSize(16);

			((TextView) tabWidget.getChildAt(2).findViewById(
					R.id.second_textview)).setTextColor(getResources().getColor(
					R.color.advance_tab_selected_textcolor));
			((TextView) tabWidget.getChildAt(2).findViewById(
					R.id.title_textview)).setTextColor(getResources().getColor(
					R.color.advance_tab_selected_title_textcolor));
			((TextView) tabWidget.getChildAt(2).findViewById(
					R.id.second_textview)).setTextSize(12);
			((TextView) tabWidget.getChildAt(2).findViewById(R.id.title_textview))
					.setTextSize(16);

			((TextView) tabWidget.getChildAt(3).findViewById(
					R.id.second_textview)).setTextColor(getResources().getColor(
					R.color.advance_tab_title_textcolor_orange));
			((TextView) tabWidget.getChildAt(3).findViewById(
					R.id.title_textview)).setTextColor(getResources().getColor(
					R.color.advance_tab_title_textcolor_orange));
			((TextView) tabWidget.getChildAt(3).findViewById(
					R.id.second_textview)).setTextSize(14);
			((TextView) tabWidget.getChildAt(3)
					.findViewById(R.id.title_textview)).setTextSize(18);
		}
	}

	/**
	 * 超出长度时截断并加上"..."，非 ASCII 字符按两个计算
	 */
	final String ellipsize(String str, int maxCharCount) {
		// Null becomes empty. Characters below 256 count 1 and others 2; once the running width
		// passes maxCharCount, the text is cut to the characters that fit in maxCharCount - 3 and
		// "..." is added. Example: "abcdefgh" with 5 passes at the sixth letter and becomes
		// "ab..."; four Chinese characters with 5 pass at the third and become the first one plus
		// "...". Text within the limit comes back unchanged.
		String text = (str != null) ? str : "";
		int charCount = 0;
		int s = text.length();
		for (int i = 0; i < s; i++) {
			charCount += (text.charAt(i) < 256) ? 1 : 2;
			if (charCount > maxCharCount) {
				// With maxCharCount below 3 the limit passed on is negative and measureCharsFit
				// returns 0, so "abc" with 2 becomes just "...".
				text = text.substring(0, measureCharsFit(text,
						maxCharCount - 3))
						+ "...";
				break;
			}
		}
		return text;
	}

	/**
	 * Counts leading characters of onString that fit in maxCharCount, wide characters weighing 2,
	 * stopping at the first character where the total reaches or passes the limit. Null or empty
	 * gives 0. Example: "abc" with 2 stops after "ab" at exactly 2 and returns 2.
	 */
	public static int measureCharsFit(String onString, int maxCharCount) {
		int charCount = 0;
		if (onString != null) {
			int charTotal = 0;
			while (charCount < onString.length()) {
				charTotal += (onString.charAt(charCount) > 256) ? 2 : 1;
				charCount++;
				if (charTotal >= maxCharCount) {
					break;
				}
			}
			if (charTotal > maxCharCount) {
				// A wide character that pushed the total past the limit is dropped: "a" plus a
				// Chinese character with 2 reaches 3 and returns 1.
				charCount--;
			}
		}
		return charCount;
	}

	final void showContent() {
		contentLayout.setVisibility(View.VISIBLE);
		// Puts back the top padding captured in onCreate before the content frame is shown.
		tabHost.getTabContentView().setPadding(0, tabPaddingTop, 0, 0);
		tabContentFrame.setVisibility(View.VISIBLE);
	}

	/**
	 * Each add*Tab method inflates layer_tab_indicator, labels its second_textview, uses the label
	 * string as the tab tag and points the tab at a child activity given "other_encode_id".
	 */
	private void addRecordTab() {
		recordTabView = inflater.inflate(R.layout.layer_tab_indicator, null);
		((TextView) recordTabView.findViewById(R.id.second_textview))
				.setText(getResources().getString(
						R.string.my_baby_record_overview));
		// The tab tag equals the label text, so the four label strings need to differ for the tags
		// to stay distinct.
		TabHost.TabSpec tab01 = tabHost.newTabSpec(getResources().getString(
				R.string.my_baby_record_overview));
		Intent intentRecord = new Intent(this, OtherUserRecordListActivity.class);
		intentRecord.putExtra("other_encode_id", otherEncodeId);

		tab01.setIndicator(recordTabView);
		tab01.setContent(intentRecord);
		tabHost.addTab(tab01);
	}

	/**
	 * 增加第一次页面
	 */
	private void addFirstTab() {
		// Second tab, index 1 in updateTabStyles.
		firstTabView = inflater.inflate(R.layout.layer_tab_indicator, null);
		((TextView) firstTabView.findViewById(R.id.second_textview))
				.setText(getResources().getString(R.string.other_record_first));
		TabHost.TabSpec tab02 = tabHost.newTabSpec(getResources().getString(
				R.string.other_record_first));
		Intent intentFirst = new Intent(this, OtherUserFirstListActivity.class);
		intentFirst.putExtra("other_encode_id", otherEncodeId);
		tab02.setIndicator(firstTabView);
		tab02.setContent(intentFirst);
		tabHost.addTab(tab02);
	}

	/**
	 * 增加收藏页面
	 */
	private void addLoveTab() {
		// Third tab, index 2, whose selection also sends "com.ref.love".
		loveTabView = inflater.inflate(R.layout.layer_tab_indicator, null);
		((TextView) loveTabView.findViewById(R.id.second_textview))
				.setText(getResources()
						.getString(R.string.other_record_recomend));
		TabHost.TabSpec tab04 = tabHost.newTabSpec(getResources().getString(
				R.string.other_record_recomend));
		Intent intentLovely = new Intent(this, OtherUserRecordLovelvActivity.class);
		intentLovely.putExtra("other_encode_id", otherEncodeId);
		tab04.setIndicator(loveTabView);
		tab04.setContent(intentLovely);
		tabHost.addTab(tab04);
	}

	/**
	 * 增加主题页面
	 */
	private void addThemeTab() {
		// Fourth tab, index 3.
		themeTabView = inflater.inflate(R.layout.layer_tab_indicator, null);
		((TextView) themeTabView.findViewById(R.id.second_textview))
				.setText(getResources().getString(R.string.my_baby_record_theme));
		TabHost.TabSpec tab04 = tabHost.newTabSpec(getResources().getString(
				R.string.my_baby_record_theme));
		Intent intentTheme = new Intent(this, OtherUserRecordThemeActivity.class);
		intentTheme.putExtra("other_encode_id", otherEncodeId);
		tab04.setIndicator(themeTabView);
		tab04.setContent(intentTheme);
		tabHost.addTab(tab04);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		ContentResolver cr = this.getContentResolver();
		// Camera result: the image is already in the file named by pathBuffer, so only the upload
		// thread is started, with the loading view shown.
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				String status = Environment.getExternalStorageState();
				if (status.equals(Environment.MEDIA_MOUNTED)) {
					findViewById(R.id.record_loading).setVisibility(
							View.VISIBLE);
					new Thread(new AvatarFileUploadRunnable(this)).start();
				} else {
					// Returns before super.onActivityResult when storage is no longer mounted.
					return;
				}
			}
		} else if (requestCode == 0) {
			if (resultCode == Activity.RESULT_OK) {
				findViewById(R.id.record_loading).setVisibility(View.VISIBLE);
				// Gallery result: the returned content URI is queried, and if its first row has a
				// DATA column that file path goes into uploadPath; the upload runnable gets the
				// URI string either way.
				Cursor c = cr.query(data.getData(), null, null, null, null);
				String filePath = data.getData().toString();
				if (c != null && c.moveToFirst() && c.getColumnIndex(MediaStore.Images.Media.DATA) >= 0)
					uploadPath = c.getString(c.getColumnIndex(MediaStore.Images.Media.DATA));
				// The cursor is closed whether or not the column was found.
				if (c != null)
					c.close();
				new Thread(new AvatarUriUploadRunnable(this, filePath)).start();
			}
		} else if (requestCode == 102) {
			// Request codes 102, 140, 141, 143 and 606 go to the activity shown in the current tab
			// if it implements ActivityResultListener; otherwise the result is dropped. All five
			// branches do the same.
			Activity actiity = getLocalActivityManager().getCurrentActivity();
			if (actiity instanceof ActivityResultListener) {
				((ActivityResultListener) actiity).onResult(requestCode,
						resultCode, data);
			}
		} 
		else if (requestCode ==140) 
		{
			Activity actiity = getLocalActivityManager().getCurrentActivity();
			if (actiity instanceof ActivityResultListener) 
			{
				((ActivityResultListener) actiity).onResult
				(requestCode,resultCode, data);
			}
		}
		else if (requestCode ==141) 
		{
			Activity actiity = getLocalActivityManager().getCurrentActivity();
			if (actiity instanceof ActivityResultListener) 
			{
				((ActivityResultListener) actiity).onResult
				(requestCode,resultCode, data);
			}
		}
		else if (requestCode ==143) 
		{
			Activity actiity = getLocalActivityManager().getCurrentActivity();
			if (actiity instanceof ActivityResultListener) 
			{
				((ActivityResultListener) actiity).onResult
				(requestCode,resultCode, data);
			}
		}
		else if (requestCode == 606) {
			Activity actiity = getLocalActivityManager().getCurrentActivity();
			if (actiity instanceof ActivityResultListener) {
				((ActivityResultListener) actiity).onResult(requestCode,
						resultCode, data);
			}
		}
		// Reached for every request code except the camera case with unmounted storage.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onContextMenuClosed(Menu menu) {
		// Only delegates; closing the menu needs no local cleanup.
		super.onContextMenuClosed(menu);
	}
}
