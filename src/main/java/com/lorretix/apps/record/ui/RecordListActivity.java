/*
 * Shows day summaries from records in a grid, loaded on a background thread, while the screen is
 * hosted inside a parent activity. Photo results arrive through onTabActivityResult rather than
 * onActivityResult. A picked image (102) is forwarded through the parent to PhotoTakeActivity
 * under code 143. Results 140, 141 and 143 update the record whose imgdate equals currentDay and
 * rebuild the adapter. Progress dialogs use the parent as context. A broadcast receiver for two
 * actions is registered in onCreate and unregistered in onDestroy.
 */
package com.lorretix.apps.record.ui;

import com.lorretix.apps.record.R;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.comm.data.DrawableLoader;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.record.model.RecordDaySummary;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 成长日志列表类
 * 
 */
public class RecordListActivity extends Activity implements TabActivityResultListener {

	/** 成长档案列表 */
	GridView dayGrid;

	/** 成长档案列表的头部控件 */
	private ImageView headerImage;
	private ImageView headerAddButton;
	TextView headerText;
	private LayoutInflater inflater;
	private View headerView;

	RecordListAdapter dayAdapter;
	ArrayList<RecordDaySummary> dayList;
	ProgressDialog progressDialog;

	FrameLayout emptyContainer;
	ProgressBar loadingBar;
	DrawableLoader helper;

	String loginString;
	String userEncodeId;

	List records;
	List dayItems = new ArrayList();

	long albumTimestamp;

	String dayFilter = "";

	boolean loading;
	int requestCount;

	/**
	 * Each call starts a new thread for RecordListLoadTask, which keeps the request off the UI
	 * thread.
	 */
	final void loadRecordsInBackground() {
		Thread loadRecordsThread = new Thread(new RecordListLoadTask(this));
		loadRecordsThread.start();
	}

	/**
	 * Does nothing when no dialog has been created yet; the last dialog stays referenced after it
	 * is dismissed.
	 */
	public void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/** 处理拍照或选图返回的结果，并刷新列表 */
	@Override
	public void onTabActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for this screen arrive here through onTabActivityResult; the plain
		// onActivityResult below only calls super.
		if (requestCode == 102) {
			try {
				// The path comes from the data column of the first cursor row, or null. PhotoTakeActivity
				// is launched from the parent activity, and its result is expected back under code
				// 143.
				Intent intent1 = new Intent(RecordListActivity.this, PhotoTakeActivity.class);
				Uri originalUri = data.getData();
				Cursor cursor = getContentResolver().query(originalUri, null, null, null, null);
				String path = null;
				if (cursor != null) {
					try {
						if (cursor.moveToFirst()) {
							path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
							new File(path);
						}
					} finally {
						cursor.close();
					}
				}
				intent1.putExtra("album_timestamp", String.valueOf(albumTimestamp));
				intent1.putExtra("photo_path", path);
				// The request is started from the parent, so its result comes back to the parent
				// under 143. Any exception in this block, including a null data or parent, is only
				// printed.
				getParent().startActivityForResult(intent1, 143);

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else if (requestCode == 140) {
			if (data != null) {
				String photo_id = data.getStringExtra("photo_id");
				String big_url = data.getStringExtra("big_url");
				String small_url = data.getStringExtra("small_url");
				// records and currentDay must be set before this result arrives. Only the first
				// entry whose imgdate matches currentDay is updated, with imgcount set to "1" and
				// the new small url. The adapter is then replaced with a fresh RecordListAdapter
				// so the grid redraws.
				for (int i = 0; i < records.size(); i++) {
					if (((String) ((Map) records.get(i)).get("imgdate"))
							.equals(currentDay)) {
						((Map) records.get(i)).put("imgcount", "1");
						((Map) records.get(i)).put("imgsmallurl", small_url);
						dayAdapter = null;
						dayAdapter = new RecordListAdapter(this, this);
						dayGrid.setAdapter(dayAdapter);
						break;
					}
				}
			}
		} else if (requestCode == 141) {
			// Handled the same way as 140: the matching day gets count "1" and the returned small
			// url.
			if (data != null) {
				String photo_id = data.getStringExtra("photo_id");
				String big_url = data.getStringExtra("big_url");
				String small_url = data.getStringExtra("small_url");
				for (int i = 0; i < records.size(); i++) {
					if (((String) ((Map) records.get(i)).get("imgdate"))
							.equals(currentDay)) {
						((Map) records.get(i)).put("imgcount", "1");
						((Map) records.get(i)).put("imgsmallurl", small_url);
						dayAdapter = null;
						dayAdapter = new RecordListAdapter(this, this);
						dayGrid.setAdapter(dayAdapter);
						break;
					}
				}
			}
		} else if (requestCode == 143) {
			if (data != null) {
				String photo_id = data.getStringExtra("photo_id");
				String big_url = data.getStringExtra("big_url");
				String small_url = data.getStringExtra("small_url");
				String local_url = data.getStringExtra("local_url");
				for (int i = 0; i < records.size(); i++) {
					// When no usable photo id comes back, the matching day shows local_url;
					// otherwise it shows small_url. The test does not depend on i, so one branch
					// is taken for the whole loop.
					if (photo_id == null || "null".equals(photo_id)) {
						if (((String) ((Map) records.get(i)).get("imgdate"))
								.equals(currentDay)) {
							((Map) records.get(i)).put("imgcount", "1");
							((Map) records.get(i)).put("imgsmallurl", local_url);
							dayAdapter = null;
							dayAdapter = new RecordListAdapter(this, this);
							dayGrid.setAdapter(dayAdapter);
							break;
						}
					} else {
						if (((String) ((Map) records.get(i)).get("imgdate"))
								.equals(currentDay)) {
							((Map) records.get(i)).put("imgcount", "1");
							((Map) records.get(i)).put("imgsmallurl", small_url);
							dayAdapter = null;
							dayAdapter = new RecordListAdapter(this, this);
							dayGrid.setAdapter(dayAdapter);
							break;
						}
					}
				}
			}
		}
	}

	public void showProgressDialog(String title, String message, String leftButton,
			String rightButton, boolean cancelAble, DialogInterface.OnCancelListener cancelListener,
			View.OnClickListener buttonListener) {

		// Built on the parent activity's context, so this screen must run inside a parent for the
		// dialog to show.
		progressDialog = new ProgressDialog(getParent());
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(cancelAble);
		progressDialog.show();
	}

	// 此处返回不刷新界面
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_activity_records);

		helper = new DrawableLoader();
		/** 取得保存的登录信息 */
		loginString = PrefsUtils.getString(this, "login_string");
		userEncodeId = PrefsUtils.getString(this, "user_encode_id");

		/** 获取头像部分的XML文件 */
		inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
		headerView = inflater.inflate(R.layout.activity_records_list_header, null);
        headerImage = (ImageView) headerView.findViewById(R.id.iv_baby_image);
        headerAddButton = (ImageView) headerView.findViewById(R.id.iv_baby_add_button);
        loadingBar = (ProgressBar) headerView.findViewById(R.id.list_header_progress_bar);
        headerText = (TextView) headerView.findViewById(R.id.tv_records_list_title);

		dayGrid = (GridView) findViewById(R.id.gv_records_list);
		// The column count is parsed from a string resource, so a non-numeric value throws
		// NumberFormatException here.
		dayGrid.setNumColumns(Integer.valueOf(getResources().getString(R.string.fs_num_columns)));
		dayGrid.setOnItemClickListener(new RecordListItemClickListener(this));

		emptyContainer = (FrameLayout) findViewById(R.id.body_container);

		/** 获取当前时间 */
		final Date today = new Date(System.currentTimeMillis());
		DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.CHINA);
		String formattedDateTimeStamp = formatter.format(today);

		this.findViewById(R.id.main_menu).setVisibility(View.VISIBLE);

		loadRecordsInBackground();
		
		// The receiver stays registered for the activity's lifetime and is removed in onDestroy;
		// onCreate and onDestroy must stay paired.
		refreshReceiver = new RefreshBroadcastReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.gone_title_tab_one");
		intentFilter.addAction("receiver_record_activity_refresh");
        registerReceiver(refreshReceiver, intentFilter);

	}

	RefreshBroadcastReceiver refreshReceiver;
	/**
	 * The day key matched against each record's imgdate when a photo result arrives.
	 */
	String currentDay;

	/**
	 * Field initializers run at construction, before onCreate, so this handler exists before the
	 * load thread starts even though it is declared below onCreate.
	 */
	Handler uiHandler = new RecordListActivityHandler(this);

	@Override
	public void onPause() {
		super.onPause();
		AnalyticsTracker.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		AnalyticsTracker.onResume(this);
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in onCreate; without this call the receiver would stay
		// registered after the activity is destroyed.
		unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

}
