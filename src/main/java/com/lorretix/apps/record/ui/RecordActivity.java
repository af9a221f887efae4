/*
 * A tabbed profile screen that hosts four child activities as tabs and handles avatar picking and
 * cropping. onCreate builds the views, starts a background user-info load, adds the tabs in a
 * fixed order (record, first, love, theme) and then highlights tab 0, so the indicator indexes
 * used by selectTab depend on that order. Photos from the camera (request 222) or gallery (request
 * 333) go to the system crop screen, whose result comes back as request 1 or 0 and starts a worker
 * thread. Other request codes are passed on to the current tab's activity. Two broadcast receivers
 * registered in onCreate are removed in onDestroy.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class RecordActivity extends TabActivity {
	// Number of leading characters that fit into maxWidth, wide characters counting as two.
	public static int getFittingLength(String text, int maxWidth) {
		int j = 0;
		int i = 0;
		int k = 0;
		if (text == null)
			return k;
		// Characters above U+0100 count as width 2, all others as width 1.
		while (j < text.length()) {
			if (text.charAt(j) > '\u0100')
				i += 2;
			else
				i++;
			k++;
			if (i >= maxWidth)
				break;
			j++;
		}
		// Landing exactly on maxWidth keeps the last character: "abc" with maxWidth 2 stops at i=2
		// and returns 2.
		if (i > maxWidth)
			k--;
		return k;
	}

	/**
	 * Top padding of the tab content view as read in onCreate after the tabs are added;
	 * showTabHost puts it back.
	 */
	private int tabPaddingTop;
	FrameLayout contentFrame;
	RelativeLayout emptyLayout;

	private Button confirmButton;
	private ImageView leftImage, rightImage, menuButton, backButton;
	ImageView titleImage;
	private TextView headerText;
	TextView labelFirst, labelSecond, labelThird, labelFourth, countText,
			labelFifth;

	private LayoutInflater inflater;

	LinearLayout contentLayout;

	private TabWidget tabWidget;
	TabHost tabHost;

	View themeTabView, recordTabView, firstTabView, loveTabView;

	RecordData recordData;

	/**
	 * Both receivers are registered in onCreate and unregistered in onDestroy, so these fields
	 * must stay non-null for the activity's lifetime.
	 */
	private TabSwitchReceiver goneTitleReceiver;
	private RecordStateReceiver stateReceiver;

	/**
	 * Each add*Tab method inflates the same tab_first2 indicator, uses its label string both as
	 * the tab tag and as the indicator text, and hosts the named activity as the tab content. The
	 * call order in onCreate fixes each tab's index in the TabWidget.
	 */
	private void addRecordTab() {
		recordTabView = inflater.inflate(R.layout.tab_first2, null);
		((TextView) recordTabView.findViewById(R.id.desc))
				.setText(getResources().getString(R.string.rd_1));
		Intent mRecordIntent = new Intent(this, RecordListActivity.class);
		TabHost.TabSpec mRecordSpc = tabHost.newTabSpec(getResources()
				.getString(R.string.rd_1));
		mRecordSpc.setIndicator(recordTabView);
		mRecordSpc.setContent(mRecordIntent);
		tabHost.addTab(mRecordSpc);
	}

	private void addFirstTab() {
		firstTabView = inflater.inflate(R.layout.tab_first2, null);
		((TextView) firstTabView.findViewById(R.id.desc))
				.setText(getResources().getString(R.string.rd_2));
		Intent mIntent = new Intent(this, FirstListActivity.class);
		TabHost.TabSpec mFirstSpc = tabHost.newTabSpec(getResources().getString(
				R.string.rd_2));
		mFirstSpc.setIndicator(firstTabView);
		mFirstSpc.setContent(mIntent);
		tabHost.addTab(mFirstSpc);
	}

	private void addLoveTab() {
		loveTabView = inflater.inflate(R.layout.tab_first2, null);
		((TextView) loveTabView.findViewById(R.id.desc))
				.setText(getResources().getString(R.string.rd_4));
		Intent mIntent = new Intent(this, RecordLovelvActivity.class);
		TabHost.TabSpec mLoveSpc = tabHost.newTabSpec(getResources().getString(
				R.string.rd_4));
		mLoveSpc.setIndicator(loveTabView);
		mLoveSpc.setContent(mIntent);
		tabHost.addTab(mLoveSpc);
	}

	private void addThemeTab() {
		themeTabView = inflater.inflate(R.layout.tab_first2, null);
		((TextView) themeTabView.findViewById(R.id.desc))
				.setText(getResources().getString(R.string.rd_3));
		Intent mThemeIntent = new Intent(this, RecordThemeActivity.class);
		TabHost.TabSpec mLoveSpc = tabHost.newTabSpec(getResources().getString(
				R.string.rd_3));
		mLoveSpc.setIndicator(themeTabView);
		mLoveSpc.setContent(mThemeIntent);
		tabHost.addTab(mLoveSpc);
	}

	/**
	 * Launches the system crop action on uri. which 0 (camera path) returns as request 1, which 1
	 * (gallery path) returns as request 0. Any other value starts nothing.
	 */
	public void cropImage(Uri uri, int which) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");

		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 64);
		intent.putExtra("outputY", 64);
		// With return-data set, the crop result comes back inside the result Intent rather than as
		// a file, and that Intent is what request 1 passes to AvatarUploadTask.
		intent.putExtra("return-data", true);
		// The request codes are deliberately swapped so that onActivityResult can tell which
		// source the cropped image came from.
		if (which == 0) {
			startActivityForResult(intent, 1);
		} else if (which == 1) {
			startActivityForResult(intent, 0);
		}
	}

	String imageUri;

	/**
	 * The checks are independent ifs followed by one else-if chain, so a code such as 222 or 333
	 * runs its own block and then falls through the chain without a match. super is always called
	 * last.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		ContentResolver resolver = this.getContentResolver();
		// A cancelled request 123 resets the count label to "0" in white.
		if (requestCode == 123 && resultCode == RESULT_CANCELED) {
			countText.setTextColor(getResources().getColor(R.color.white));
			countText.setText("0");
		}
		// Camera capture: photoPath must already have been set before the camera was started, or
		// be restored from the saved state in onCreate; it is dereferenced here without a null
		// check.
		if (requestCode == 222 && resultCode == RESULT_OK) {
			// photoPath holds the path of the captured photo.
			Uri originalUri = Uri.fromFile(new File(photoPath.toString()));
			cropImage(originalUri, 0);
		}
		// Gallery pick: the returned content Uri is resolved to a file path through the MediaStore
		// DATA column, and that file is then sent to the crop screen.
		if (requestCode == 333) {
			if (data != null) {
				Cursor cursor = resolver.query(data.getData(), null, null,
						null, null);
				// The raw content Uri string is kept in imageUri whether or not a file path could
				// be resolved.
				imageUri = data.getData().toString();

				if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.Media.DATA) >= 0) {
					// The data column of the returned row is taken as the file path. If the cursor is
					// null or empty, selectedPath keeps its previous value, which starts as "".
					selectedPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
				}
				if (cursor != null)
					cursor.close();
				// The crop is started with the resolved path, or with whatever selectedPath held
				// from an earlier pick if the lookup found no row.
				Uri selectedImage = Uri.fromFile(new File(selectedPath));
				cropImage(selectedImage, 1);
			}
		}
		// Result of a camera-path crop (see cropImage). The upload thread starts only when
		// external storage is mounted; otherwise the method returns before super is called.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				if (!Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					return;
				}
				// Runs on a new thread so the work stays off the UI thread; the result Intent
				// carries the cropped data.
				new Thread((new AvatarUploadTask(this, data))).start();
			}
		} else if (requestCode == 0) {
			// Result of a gallery-path crop: the progress view is shown first, then AvatarLoadTask
			// runs on its own thread.
			if (resultCode == RESULT_OK) {
				findViewById(R.id.progress).setVisibility(View.VISIBLE);
				new Thread(new AvatarLoadTask(this)).start();
			}
		} else if (requestCode == 102) {
			// Requests 102, 140, 141, 143 and 600 are passed on to the activity of the tab
			// currently shown, but only if it implements TabActivityResultListener.
			Activity avtivity = getLocalActivityManager().getCurrentActivity();
			if (avtivity instanceof TabActivityResultListener) {
				TabActivityResultListener resultListener = (TabActivityResultListener) avtivity;
				resultListener.onTabActivityResult(requestCode, resultCode, data);
			}
		} else if (requestCode == 140) {
			Activity avtivity = getLocalActivityManager().getCurrentActivity();
			if (avtivity instanceof TabActivityResultListener) {
				TabActivityResultListener resultListener = (TabActivityResultListener) avtivity;
				resultListener.onTabActivityResult(requestCode, resultCode, data);
			}
		} else if (requestCode == 141) {
			Activity avtivity = getLocalActivityManager().getCurrentActivity();
			if (avtivity instanceof TabActivityResultListener) {
				TabActivityResultListener resultListener = (TabActivityResultListener) avtivity;
				resultListener.onTabActivityResult(requestCode, resultCode, data);
			}
		} else if (requestCode == 143) {
			Activity avtivity = getLocalActivityManager().getCurrentActivity();
			if (avtivity instanceof TabActivityResultListener) {
				TabActivityResultListener resultListener = (TabActivityResultListener) avtivity;
				resultListener.onTabActivityResult(requestCode, resultCode, data);
			}
		} else if (requestCode == 600) {
			Activity avtivity = getLocalActivityManager().getCurrentActivity();
			if (avtivity instanceof TabActivityResultListener) {
				TabActivityResultListener resultListener = (TabActivityResultListener) avtivity;
				resultListener.onTabActivityResult(requestCode, resultCode, data);
			}
		}
		// Reached for every request code except a successful request 1 while storage is not
		// mounted.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// A capture path kept from before the activity was recreated, for the camera's result.
		if (icicle != null && icicle.getString("photo_path") != null)
			photoPath = new StringBuffer(icicle.getString("photo_path"));
		setContentView(R.layout.main_2);
		// The encoded user id is read from preferences once, at creation.
		userEncodeId = PrefsUtils.getString(this, "user_encode_id");
		// The progress view is shown here and hidden again near the end of onCreate, both
		// synchronously, while loadData continues on its own thread.
		findViewById(R.id.progress).setVisibility(View.VISIBLE);
		httpRequester = new DrawableLoader();
		scrollView = (ScrollView) this.findViewById(R.id.scrollView);
		menuButton = (ImageView) findViewById(R.id.menu_btn);
		backButton = (ImageView) findViewById(R.id.back_btn);

		contentFrame = (FrameLayout) findViewById(R.id.content_frame);
		emptyLayout = (RelativeLayout) findViewById(R.id.empty);

		contentLayout = (LinearLayout) findViewById(R.id.content);
		leftImage = (ImageView) findViewById(R.id.left_btn);
		rightImage = (ImageView) findViewById(R.id.right_btn);
		headerText = (TextView) findViewById(R.id.header_text);

		followedTabLayout = (LinearLayout) findViewById(R.id.followed_tab);

		themeTabLayout = (LinearLayout) findViewById(R.id.notice_tab);
		loveTabLayout = (LinearLayout) findViewById(R.id.fans_tab);

		titleImage = (ImageView) findViewById(R.id.avatar_img);
		labelFirst = (TextView) findViewById(R.id.nickname);
		labelSecond = (TextView) findViewById(R.id.babyinfo);
		labelThird = (TextView) findViewById(R.id.follow_cnt);
		labelFourth = (TextView) findViewById(R.id.fans_cnt);
		countText = (TextView) findViewById(R.id.pm_cnt);
		labelFifth = (TextView) findViewById(R.id.baby_time_lab);

		confirmButton = (Button) findViewById(R.id.confirm);

		tabHost = this.getTabHost();
		// setup must be given the local activity manager before any addTab call, because the tabs
		// are backed by activity Intents.
		tabHost.setup(this.getLocalActivityManager());
		tabWidget = tabHost.getTabWidget();
		inflater = LayoutInflater.from(this);

		// Starts the background user-info load before the tabs exist; it returns at once.
		loadData();

		// Order matters: index 0 is record, 1 first, 2 love, 3 theme. selectTab restyles children
		// 0 to 3, so all four must be added before it runs.
		addRecordTab();
		addFirstTab();
		addLoveTab();
		addThemeTab();

		// Saved so that showTabHost can restore this padding later.
		tabPaddingTop = tabHost.getTabContentView().getPaddingTop();
		int v = tabHost.getTabContentView().getHeight();

		View vv = this.findViewById(R.id.setting);
		vv.setOnClickListener(new SettingClickListener(this));

		tabHost.setOnTabChangedListener(new RecordTabChangeListener(this));
		menuButton.setOnClickListener(new MessageClickListener(this));

		backButton.setOnClickListener(new RecordRefreshClickListener(this));

		// Highlights the record tab on start and sets tabIndex to 1.
		selectTab(0, true);

		// Listens for the "gone_title_tab" action.
		goneTitleReceiver = new TabSwitchReceiver(this);
		IntentFilter localIntentFilter = new IntentFilter();
		localIntentFilter.addAction("gone_title_tab");
		registerReceiver(goneTitleReceiver, localIntentFilter);

		followedTabLayout.setOnClickListener(new RecordFollowedListClickListener(
				this));
		loveTabLayout.setOnClickListener(new RecordFansListClickListener(this));
		themeTabLayout.setOnClickListener(new NoticeListClickListener(this));
		titleImage.setOnClickListener(new AvatarPickerClickListener(this));
		findViewById(R.id.progress).setVisibility(View.GONE);
		scrollView.setOnTouchListener(new ScrollTouchListener(this));

		confirmButton.setOnClickListener(new RefreshBroadcastListener(this));

		// Listens for the "com.get.hight" action.
		stateReceiver = new RecordStateReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.get.hight");
		this.registerReceiver(stateReceiver, filter);

	}

	/**
	 * Keeps the pending camera output path across recreation, so that request 222 can still find
	 * the photo after the camera returns.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (photoPath != null)
			outState.putString("photo_path", photoPath.toString());
	}

	/**
	 * Unregisters both receivers before super.onDestroy, matching the registrations in onCreate.
	 */
	@Override
	protected void onDestroy() {
		unregisterReceiver(goneTitleReceiver);
		unregisterReceiver(stateReceiver);
		super.onDestroy();
	}

	/**
	 * Styles the tab indicators for tab which (0 to 3) and sets tabIndex to which + 1. The chosen
	 * tab gets the tab2_bg background, note_color text and sizes 14/18; the others lose their
	 * background and get tab_bg_1/black text and mostly 12/16 sizes. Each case also logs an
	 * analytics event. A value outside 0 to 3 changes nothing. It assumes the TabWidget has at
	 * least four children.
	 */
	void selectTab(int which, boolean isTabSelectShare) {
		// Each case restyles all four indicators, so the result does not depend on which tab was
		// highlighted before.
		switch (which) {
		case 0:
			AnalyticsTracker.trackEvent(this, "我的宝宝记录页", "记录");
			tabIndex = 1;
			tabWidget.getChildAt(0).setBackgroundDrawable(
					getResources().getDrawable(R.drawable.tab2_bg));
			tabWidget.getChildAt(1).setBackgroundDrawable(null);
			tabWidget.getChildAt(2).setBackgroundDrawable(null);
			tabWidget.getChildAt(3).setBackgroundDrawable(null);
			((TextView) tabWidget.getChildAt(0).findViewById(R.id.desc))
					.setTextColor(getResources().getColor(R.color.note_color));
			((TextView) tabWidget.getChildAt(0).findViewById(R.id.text1))
					.setTextColor(getResources().getColor(R.color.note_color));
			((TextView) tabWidget.getChildAt(0).findViewById(R.id.desc))
					.setTextSize(14);
			((TextView) tabWidget.getChildAt(0).findViewById(R.id.text1))
					.setTextSize(18);
			((TextView) tabWidget.getChildAt(1).findViewById(R.id.desc))
					.setTextColor(getResources().getColor(R.color.tab_bg_1));
			((TextView) tabWidget.getChildAt(1).findViewById(R.id.text1))
					.setTextColor(getResources().getColor(R.color.black));
			((TextView) tabWidget.getChildAt(1).findViewById(R.id.desc))
					.setTextSize(12);
			((TextView) tabWidget.getChildAt(1).findViewById(R.id.text1))
					.setTextSize(16);
			((TextView) tabWidget.getChildAt(2).findViewById(R.id.desc))
					.setTextColor(getResources().getColor(R.color.tab_bg_1));
			((TextView) tabWidget.getChildAt(2).findViewById(R.id.text1))
					.setTextColor(getResources().getColor(R.color.black));
			((TextView) tabWidget.getChildAt(2).findViewById(R.id.desc))
					.setTextSize(12);
			((TextView) tabWidget.getChildAt(2).findViewById(R.id.text1))
					.setTextSize(16);
			((TextView) tabWidget.getChildAt(3).findViewById(R.id.desc))
					.setTextColor(getResources().getColor(R.color.tab_bg_1));
			((TextView) tabWidget.getChildAt(3).findViewById(R.id.text1))
					.setTextColor(getResources().getColor(R.color.black));
			((TextView) tabWidget.getChildAt(3).findViewById(R.id.desc))
					.setTextSize(12);
			((TextView) tabWidget.getChildAt(3).findViewById(R.id.text1))
					.setTextSize(16);
			break;
		case 1:
			AnalyticsTracker.trackEvent(this, "我的宝宝记录页", "第一次");
			tabIndex = 2;
			tabWidget.getChildAt(1).setBackgroundDrawable(
					getResources().getDrawable(R.drawable.tab2_bg));
			tabWidget.getChildAt(0).setBackgroundDrawable(null);
			tabWidget.getChildAt(2).setBackgroundDrawable(null);
			tabWidget.getChildAt(3).setBackgroundDrawable(null);
			((TextView) tabWidget.getChildAt(0).findViewById(R.id.desc))
					.setTextColor(getResources().getColor(R.color.tab_bg_1));
			((TextView) tabWidget.getChildAt(0).findViewById(R.id.text1))
					.setTextColor(getResources().getColor(R.color.black));
			((TextView) tabWidget.getChildAt(0).findViewById(R.id.desc))
					.setTextSize(14);
			((TextView) tabWidget.getChildAt(0).findViewById(R.id.text1))
					.setTextSize(16);
			((TextView) tabWidget.getChildAt(1).findViewById(R.id.desc))
					.setTextColor(getResources().getColor(R.color.note_color));
			((TextView) tabWidget.getChildAt(1).findViewById(R.id.text1))
					.setTextColor(getResources().getColor(R.color.note_color));
			((TextView) tabWidget.getChildAt(1).findViewById(R.id.desc))
					.setTextSize(14);
			((TextView) tabWidget.getChildAt(1).findViewById(R.id.text1))
					.setTextSize(18);
			((TextView) tabWidget.getChildAt(2).findViewById(R.id.desc))
					.setTextColor(getResources().getColor(R.color.tab_bg_1));
			((TextView) tabWidget.getChildAt(2).findViewById(R.id.text1))
					.setTextColor(getResources().getColor(R.color.black));
			((TextView) tabWidget.getChildAt(2).findViewById(R.id.desc))
					.setTextSize(12);
			((TextView) tabWidget.getChildAt(2).findViewById(R.id.text1))
					.setTextSize(16);
			((TextView) tabWidget.getChildAt(3).findViewById(R.id.desc))
					.setTextColor(getResources().getColor(R.color.tab_bg_1));
			((TextView) tabWidget.getChildAt(3).findViewById(R.id.text1))
					.setTextColor(getResources().getColor(R.color.black));
			((TextView) tabWidget.getChildAt(3).findViewById(R.id.desc))
					.setTextSize(12);
			((TextView) tabWidget.getChildAt(3).findViewById(R.id.text1))
					.setTextSize(16);
			break;
		case 2:
			AnalyticsTracker.trackEvent(this, "我的宝宝记录页", "收藏");
			tabIndex = 3;
			// Selecting tab 2 also sends the "com.ref.love" broadcast before the indicators are
			// restyled.
			Intent intent = new Intent();
			intent.setAction("com.ref.love");
			this.sendBroadcast(intent);
			tabWidget.getChildAt(2).setBackgroundDrawable(
					getResources().getDrawable(R.drawable.tab2_bg));
			tabWidget.getChildAt(1).setBackgroundDrawable(null);
			tabWidget.getChildAt(0).setBackgroundDrawable(null);
			tabWidget.getChildAt(3).setBackgroundDrawable(null);
			((TextView) tabWidget.getChildAt(0).findViewById(R.id.desc))
					.setTextColor(getResources().getColor(R.color.tab_bg_1));
			((TextView) tabWidget.getChildAt(0).findViewById(R.id.text1))
					.setTextColor(getResources().getColor(R.color.black));
			((TextView) tabWidget.getChildAt(0).findViewById(R.id.desc))
					.setTextSize(12);
			((TextView) tabWidget.getChildAt(0).findViewById(R.id.text1))
					.setTextSize(16);
			((TextView) tabWidget.getChildAt(1).findViewById(R.id.desc))
					.setTextColor(getResources().getColor(R.color.tab_bg_1));
			((TextView) tabWidget.getChildAt(1).findViewById(R.id.text1))
					.setTextColor(getResources().getColor(R.color.black));
			((TextView) tabWidget.getChildAt(1).findViewById(R.id.desc))
					.setTextSize(12);
			((TextView) tabWidget.getChildAt(1).findViewById(R.id.text1))
					.setTextSize(16);
			((TextView) tabWidget.getChildAt(2).findViewById(R.id.desc))
					.setTextColor(getResources().getColor(R.color.note_color));
			((TextView) tabWidget.getChildAt(2).findViewById(R.id.text1))
					.setTextColor(getResources().getColor(R.color.note_color));
			((TextView) tabWidget.getChildAt(2).findViewById(R.id.desc))
					.setTextSize(14);
			((TextView) tabWidget.getChildAt(2).findViewById(R.id.text1))
					.setTextSize(18);
			((TextView) tabWidget.getChildAt(3).findViewById(R.id.desc))
					.setTextColor(getResources().getColor(R.color.tab_bg_1));
			((TextView) tabWidget.getChildAt(3).findViewById(R.id.text1))
					.setTextColor(getResources().getColor(R.color.black));
			((TextView) tabWidget.getChildAt(3).findViewById(R.id.desc))
					.setTextSize(12);
			((TextView) tabWidget.getChildAt(3).findViewById(R.id.text1))
					.setTextSize(16);
			break;
		case 3:
			AnalyticsTracker.trackEvent(this, "我的宝宝记录页", "主题");
			tabIndex = 4;
			tabWidget.getChildAt(3).setBackgroundDrawable(
					getResources().getDrawable(R.drawable.tab2_bg));
			tabWidget.getChildAt(1).setBackgroundDrawable(null);
			tabWidget.getChildAt(0).setBackgroundDrawable(null);
			tabWidget.getChildAt(2).setBackgroundDrawable(null);
			((TextView) tabWidget.getChildAt(0).findViewById(R.id.desc))
					.setTextColor(getResources().getColor(R.color.tab_bg_1));
			((TextView) tabWidget.getChildAt(0).findViewById(R.id.text1))
					.setTextColor(getResources().getColor(R.color.black));
			((TextView) tabWidget.getChildAt(0).findViewById(R.id.desc))
					.setTextSize(12);
			((TextView) tabWidget.getChildAt(0).findViewById(R.id.text1))
					.setTextSize(16);
			((TextView) tabWidget.getChildAt(1).findViewById(R.id.desc))
					.setTextColor(getResources().getColor(R.color.tab_bg_1));
			((TextView) tabWidget.getChildAt(1).findViewById(R.id.text1))
					.setTextColor(getResources().getColor(R.color.black));
			((TextView) tabWidget.getChildAt(1).findViewById(R.id.desc))
					.setTextSize(12);
			((TextView) tabWidget.getChildAt(1).findViewById(R.id.text1))
					.setTextSize(16);
			((TextView) tabWidget.getChildAt(2).findViewById(R.id.desc))
					.setTextColor(getResources().getColor(R.color.tab_bg_1));
			((TextView) tabWidget.getChildAt(2).findViewById(R.id.text1))
					.setTextColor(getResources().getColor(R.color.black));
			((TextView) tabWidget.getChildAt(2).findViewById(R.id.desc))
					.setTextSize(12);
			((TextView) tabWidget.getChildAt(2).findViewById(R.id.text1))
					.setTextSize(16);
			((TextView) tabWidget.getChildAt(3).findViewById(R.id.desc))
					.setTextColor(getResources().getColor(R.color.note_color));
			((TextView) tabWidget.getChildAt(3).findViewById(R.id.text1))
					.setTextColor(getResources().getColor(R.color.note_color));
			((TextView) tabWidget.getChildAt(3).findViewById(R.id.desc))
					.setTextSize(14);
			((TextView) tabWidget.getChildAt(3).findViewById(R.id.text1))
					.setTextSize(18);
			break;
		}
	}

	// Cuts words to the given width (wide characters count as two) and appends "...".
	final String ellipsize(String words, int length) {
		String spare;
		// Returns words unchanged if its total width fits in length, and "" for null.
		if (words != null) {
			int j = 0;
			for (int i = 0;; i++) {
				if (i >= words.length())
					return words;
				if (words.charAt(i) < '\u0100') {
					j += 1;
				} else {
					j += 2;
				}
				// On overflow, the cut is sized for length - 3 so that the three added dots keep
				// the total within length. Example: "abcdefgh" with length 6 overflows at the
				// seventh character; getFittingLength(words, 3) returns 3, so the result is
				// "abc...".
				if (j > length) {
					spare = words.substring(0,
							getFittingLength(words, length - 3));
					spare = spare + "...";
					return spare;
				}
			}
		}
		// Only the null case reaches this point; every non-null input returns from inside the
		// loop.
		spare = "";
		return spare;
	}

	/**
	 * Runs UserInfoLoader on a new background thread and returns without waiting, so nothing
	 * loaded is available when this call returns.
	 */
	final void loadData() {
		UserInfoLoader loader = new UserInfoLoader(this);
		Thread thread = new Thread(loader);
		thread.start();
	}

	/**
	 * Makes the tab content visible and hides the empty placeholder. It must run on the UI thread
	 * because it changes views.
	 */
	final void showTabHost() {
		contentLayout.setVisibility(View.VISIBLE);
		// Restores the top padding captured in onCreate, keeping only the top inset.
		tabHost.getTabContentView()
				.setPadding(0, tabPaddingTop, 0, 0);
		contentFrame.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.GONE);
	}

	/**
	 * Path of the photo requested from the camera, read by request 222 and saved in
	 * onSaveInstanceState under "photo_path".
	 */
	StringBuffer photoPath;

	/**
	 * One more than the index of the tab last passed to selectTab, so it ranges from 1 to 4.
	 */
	int tabIndex;
	String userEncodeId;
	private LinearLayout themeTabLayout;
	private LinearLayout followedTabLayout;
	private LinearLayout loveTabLayout;
	int spareNumber1, spareNumber2, spareNumber3, spareNumber4, spareNumber5,
			spareNumber6, spareNumber7, spareNumber8;
	boolean spareFlag;
	String unusedText;
	/**
	 * File path resolved from the last gallery pick, used by request 333.
	 */
	String selectedPath = "";
	ScrollView scrollView;
	static final String[] dialogOptions = { "拍照", "相册", "取消" };
	DrawableLoader httpRequester;
	/**
	 * Created as the instance is constructed, so it is tied to the thread that creates the
	 * activity.
	 */
	Handler handler = new RecordMessageHandler(this);

}
