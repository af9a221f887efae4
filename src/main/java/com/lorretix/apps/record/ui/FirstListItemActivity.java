/*
 * Shows one first entry: its photo list in a four-column grid, an optional photo slot, and a
 * drag-to-bottom trigger that loads more. onCreate reads first_id, photo_id and title from the
 * launching Intent and starts the initial background load only when first_id is non-empty; later
 * pages load from onTouch through showLoading. buildLists turns the loaded RecordPhoto lists into
 * string-keyed maps. An album pick goes through onActivityResult to PhotoThemeTakeActivity, whose
 * result under request code 900 fills the photo slot, and the back key broadcasts refresh_first,
 * which FirstListActivity listens for.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.a.a.a_2;
import com.lorretix.apps.comm.data.DrawableLoader;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.comm.widget.CompleteGridView;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.model.RecordPhoto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirstListItemActivity extends Activity implements View.OnTouchListener {

	int state;

	int pageSize = 10;

	String firstId;

	ArrayList firstList;

	List<Map<String, String>> firstMaps;

	CompleteGridView photoGrid;

	private TextView firstTitleText;

	TextView firstAuthorText;

	private ImageView firstImage;

	ImageView cameraImage;

	TextView cameraText;

	ImageView photoImage;

	TextView albumText;

	String photoId;

	private TextView photoTitleText;

	TextView photoCountText;

	ArrayList<RecordPhoto> photoList;

	List<Map<String, String>> photoMaps;

	int photoCount;

	DrawableLoader dataHelper;

	FirstDetailPhotoAdapter uploader;

	String topicId;

	int photoFlag = 1;

	LinearLayout photoLayout;

	LinearLayout contentLayout;

	String title;

	private LinearLayout loadMoreButton;

	TextView loadingText;

	private int scrollY;

	private int moveCount;

	private ScrollView scrollView;

	private String loginString;

	String userEncodeId;

	/**
	 * Three menu labels in order; showOperationMenu hands them to FirstListDialogClickListener,
	 * which receives the chosen index.
	 */
	static final String[] menuItems = { "拍照", "相册", "取消" };

	Handler handler = new FirstDetailHandler(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 1000 is a custom code returned by the screens started here; RESULT_OK is
		// handled separately below as an album pick.
		if (resultCode == 1000) {
			if (requestCode == 0) {
				try {
					String photoId = data.getStringExtra("photo_id");
					String bigUrl = data.getStringExtra("middle_url");
					// The returned ids are forwarded to FirstDetailHandler as message 0x72 under
					// back_photo_id and back_big_url.
					Message msg = new Message();
					Bundle bundle = new Bundle();
					bundle.putString("back_photo_id", photoId);
					bundle.putString("back_big_url", bigUrl);
					msg.setData(bundle);
					msg.what = 0x72;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (requestCode == 900) {
				// Request 900 is the PhotoThemeTakeActivity launch below; its local file is
				// decoded into the photo slot, which is then made visible.
				photoId = data.getStringExtra("photo_id");
				String path = data.getStringExtra("local_url");
				photoImage.setImageBitmap(BitmapFactory.decodeFile(path));
				photoLayout.setVisibility(View.VISIBLE);
			} else {
				// Any other request code that returns 1000 only updates photoId.
				photoId = data.getStringExtra("photo_id");
			}
		} else if (resultCode == RESULT_OK) {
			if (data != null) {
				// picture chosen from the album: pass its path, first and title on to the theme
				// photo screen
				Uri selectedImage = data.getData();

				// The album pick returns a content Uri. The path is read from the data column of
				// the first row. A null or empty cursor leaves the screen unchanged.
				Cursor cursor = getContentResolver().query(selectedImage, null, null, null, null);
				if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.Media.DATA) >= 0) {
					String picturePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
					cursor.close();
					Intent intent = new Intent(FirstListItemActivity.this, PhotoThemeTakeActivity.class);
					intent.putExtra("photo_path", picturePath);
					// first_id is sent as an int, so firstId must parse as a decimal integer at
					// this point.
					intent.putExtra("first_id", Integer.parseInt(firstId));
					intent.putExtra("topic", title);
					startActivityForResult(intent, 900);
				} else if (cursor != null) {
					cursor.close();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.first_detail_layout);
		loadMoreButton = (LinearLayout) findViewById(R.id.more_button);
		loadingText = (TextView) findViewById(R.id.loading_text1);
		scrollView = (ScrollView) findViewById(R.id.scroller);
		scrollView.setOnTouchListener(this);
		userEncodeId = PrefsUtils.getString(FirstListItemActivity.this, "user_encode_id");
		loginString = PrefsUtils.getString(FirstListItemActivity.this, "login_string");
		// photo_show set to true gives photoFlag 0, and false gives 1.
		if (PrefsUtils.getBooleanDefault(FirstListItemActivity.this, "photo_show")) {
			photoFlag = 0;
		} else {
			photoFlag = 1;
		}
		photoLayout = (LinearLayout) findViewById(R.id.icon_layout);
		contentLayout = (LinearLayout) findViewById(R.id.layout_seven_content);
		findViewById(R.id.header_refresh_button).setVisibility(View.VISIBLE);
		dataHelper = new DrawableLoader();
		this.photoGrid = (CompleteGridView) this.findViewById(R.id.first_photo_grid);
		this.photoGrid.setNumColumns(4);
		firstTitleText = (TextView) findViewById(R.id.first_title);
		firstAuthorText = (TextView) findViewById(R.id.author_text);
		firstImage = (ImageView) findViewById(R.id.first_icon_image);
		cameraImage = (ImageView) findViewById(R.id.camera);
		cameraText = (TextView) findViewById(R.id.take_photo_text);
		photoImage = (ImageView) findViewById(R.id.photo);
		albumText = (TextView) findViewById(R.id.photo_text);
		photoTitleText = (TextView) findViewById(R.id.photo_title_text);
		photoCountText = (TextView) findViewById(R.id.photo_count_text);
		firstId = this.getIntent().getStringExtra("first_id");
		photoId = this.getIntent().getStringExtra("photo_id");
		title = this.getIntent().getStringExtra("title");
		// When the Intent carries no photo_id, the photo slot stays hidden until a request-900
		// result shows it.
		if (photoId == null || photoId.equals("")) {
			photoLayout.setVisibility(View.GONE);
		}
		this.loadFirstInfo();
		this.firstTitleText.setOnClickListener(new FirstDetailRefreshClickListener(this));

		this.firstImage.setOnClickListener(new FirstDetailCloseClickListener(this));

		this.photoImage.setOnClickListener(new FirstDetailPhotoClickListener(this));
		this.cameraImage.setOnClickListener(new FirstDetailAuthorClickListener(this));
	}

	/**
	 * Hides the load-more button and shows the loading text before the background page load
	 * starts; the method always returns null.
	 */
	private final List showLoading() {
		loadMoreButton.setVisibility(View.GONE);
		loadingText.setVisibility(View.VISIBLE);
		new Thread(new FirstDetailLoader(this)).start();
		return null;
	}

	private void loadFirstInfo() {
		// Without a first_id nothing is loaded.
		if (firstId != null && !"".equals(firstId)) {
			new Thread(new FirstDetailInitialLoader(this)).start();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Counting moves separates a drag from a tap, so a tap alone never triggers loading.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			break;
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			moveCount++;
			break;
		}
		// after a drag that ends at the bottom of the content, load the next page
		if (event.getAction() == MotionEvent.ACTION_UP && moveCount > 0) {
			moveCount = 0;
			scrollY = scrollView.getScrollY();
			// Loads only at the exact bottom: for example, content 2000 px high in an 800 px
			// scroll view loads only when scrollY is exactly 1200.
			if (scrollY == contentLayout.getHeight() - scrollView.getHeight()) {
				showLoading();
			}
		}
		// Returning false leaves the touch to the ScrollView itself, so scrolling still works.
		return false;
	}

	/**
	 * Rebuilds firstMaps and photoMaps from the RecordPhoto lists; a null or empty list leaves its
	 * previous maps untouched. The map keys are spelled exactly as written here, such as smalurl.
	 */
	final void buildLists() {

		if (firstList != null && firstList.size() > 0) {
			firstMaps = new ArrayList();
			for (int i = 0; i < firstList.size(); i++) {
				Map map = new HashMap();
				map.put("firstheadurl", ((RecordPhoto) firstList.get(i)).authorAvatarUrl);
				// Author name, a non-empty baby age and desc must all be present to use name plus
				// desc; the age only decides the branch and is not placed in the text. Otherwise
				// the fallback joins the author name with title, so a null name becomes the text
				// null.
				if (((RecordPhoto) firstList.get(i)).authorName != null
						&& ((RecordPhoto) firstList.get(i)).babyAge != null
						&& !"".equals(((RecordPhoto) firstList.get(i)).babyAge)
						&& ((RecordPhoto) firstList.get(i)).desc != null) {
					map.put("firstnameagedesc", ((RecordPhoto) firstList.get(i)).authorName
							+ ((RecordPhoto) firstList.get(i)).desc);
				} else {
					map.put("firstnameagedesc", ((RecordPhoto) firstList.get(i)).authorName + "还没有记录宝宝的" + title);
				}
				map.put("firstmiddleurl", ((RecordPhoto) firstList.get(i)).middleUrl);
				map.put("firstlocation", ((RecordPhoto) firstList.get(i)).location);
				map.put("firstcreatetime", ((RecordPhoto) firstList.get(i)).createTimestamp);
				map.put("firstlikecount", ((RecordPhoto) firstList.get(i)).likeCount);
				map.put("firstcommentcount", ((RecordPhoto) firstList.get(i)).commentCount);
				map.put("firstphotoid", ((RecordPhoto) firstList.get(i)).photoId);
				map.put("firsttitle", ((RecordPhoto) firstList.get(i)).firstTitle);
				map.put("first_author_encode_id", ((RecordPhoto) firstList.get(i)).authorEncodeId);
				map.put("firstismyfavourite", ((RecordPhoto) firstList.get(i)).isMyFavorite);
				map.put("firstfavouritecount", ((RecordPhoto) firstList.get(i)).favoriteCount);
				map.put("firstprivate", ((RecordPhoto) firstList.get(i)).isPrivate);
				map.put("origin_url", ((RecordPhoto) firstList.get(i)).originUrl);
				firstMaps.add(map);
			}
		}
		if (photoList != null && photoList.size() > 0) {
			photoMaps = new ArrayList();
			for (int j = 0; j < photoList.size(); j++) {
				Map map = new HashMap();
				map.put("photoid", ((RecordPhoto) photoList.get(j)).photoId);
				map.put("title", ((RecordPhoto) photoList.get(j)).title);
				map.put("smalurl", ((RecordPhoto) photoList.get(j)).smallUrl);
				map.put("topicid", ((RecordPhoto) photoList.get(j)).photoTopicId);
				map.put("firstid", ((RecordPhoto) photoList.get(j)).photoFirstId);
				map.put("authorname", ((RecordPhoto) photoList.get(j)).authorName);
				map.put("authorencodeid", ((RecordPhoto) photoList.get(j)).authorEncodeId);
				photoMaps.add(map);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Intent intent = new Intent();
		intent.setAction("com.lorretix.apps.record.refresh_first");
		// Only the first event of a back press broadcasts, so holding the key sends once; the key
		// then goes on to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			sendBroadcast(intent);
		}
		return super.onKeyDown(keyCode, event);
	}

	final void showOperationMenu() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("操作");
		builder.setItems(menuItems, new FirstListDialogClickListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	public void onPause() {
		super.onPause();
		a_2.a(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		a_2.b(this);
	}
}
