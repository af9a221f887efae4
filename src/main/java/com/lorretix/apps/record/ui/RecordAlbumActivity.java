/*
 * Shows one day's album, loading photos on a background thread and turning them into map rows for
 * the grid and list views. The parallel smallUrls array and mediaList feed two builders.
 * buildDayPhotoList can put a camera or add-photo entry first when the viewer owns the album.
 * buildGridItems flattens each photo, with up to three comments and relative times, into one map.
 * A picked image returns as request 500 and is forwarded to PhotoTakeActivity as 501; a 501 result
 * with a real photo id starts a reload thread. showItemMenu builds an action menu whose options
 * depend on the photo's folder type and privacy flag.
 */
package com.lorretix.apps.record.ui;

import com.lorretix.apps.record.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.comm.data.PathDrawableLoader;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.model.RecordComment;
import com.lorretix.apps.record.model.RecordPhoto;
import com.lorretix.apps.record.ui.widget.DropListener;
import com.lorretix.apps.record.util.PhotoUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordAlbumActivity extends Activity {

	/**
	 * Option sets chosen by showItemMenu: a day photo gets the public or private set depending on
	 * its isPrivate flag, theme and first photos get RETAKE_ITEMS, and anything else gets
	 * SHARE_ITEMS.
	 */
	private static final String[] PUBLIC_DAY_ITEMS = { "删除", "设为隐私", "分享", "取消" };
	private static final String[] PRIVATE_DAY_ITEMS = { "删除", "取消隐私", "分享", "取消" };
	private static final String[] SHARE_ITEMS = { "分享", "取消" };
	private static final String[] RETAKE_ITEMS = { "重拍", "删除", "分享", "取消" };
	RecordAlbumAdapter gridAdapter;
	AlbumAdapter listAdapter = null;

	String otherAlbum;
	String recordUserId;
	String userEncodeId;
	PathDrawableLoader dataHelper;
	boolean loading;

	ProgressDialog progressDialog;
	private DropListener photoActionListener = new AlbumItemMoveListener(this);

	TextView moreButton;

	ImageView addPhotoButton, cameraButton;
	
	
	ResultHolder dataLoader;
	String loginString;
	long albumTimestamp;
	List photoList;
	String photoPath;

	boolean isFirstLoad = true;

	String dayStr;

	int currentPosition;

	TextView dayLabel;
	/**
	 * Both builders read smallUrls index by index alongside mediaList, so mediaList must hold at
	 * least as many entries as this array has.
	 */
	String smallUrls[];
	int pageSize = 25;
	int pageIndex;
	int pageNo;

	int totalCount = 0;
	int loadedCount = 0;
	GridView photoGrid;
	ListView photoListView;

	ArrayList<RecordPhoto> mediaList;
	ArrayList albumItems;
	String timeMillis;

	Handler uiHandler = new AlbumHandler(this);
	ArrayList<Map> photoItems;

	/**
	 * 开启网络访问相册列表
	 * */
	final void loadPhotos() {
		// Each call starts a new thread running AlbumLoadTask, which keeps the request off the
		// UI thread.
		Thread loadPhotoThread = new Thread(new AlbumLoadTask(this));
		loadPhotoThread.start();
	}
	
	/**
	 * The request goes to LikeRequestThread together with a LikeResultHandler that holds the
	 * photo, its id and both views, so the outcome can reach those views.
	 */
	final void deletePhotoAsync(RecordPhoto photo, String photoId, ImageView selectImage, TextView imgemptytextView) {

		// A new cancelable dialog replaces the one referenced by progressDialog; the earlier
		// reference is not dismissed here.
		showProgressDialog(null, getResources().getString(R.string.record_progress_text), null, null, true, null, null);

		// 构造返回请求类
		LikeResultHandler resultHandler = new LikeResultHandler(this, photo, photoId, selectImage, imgemptytextView);
		// 构造请求类并将回调注入，然后发起请求
		new LikeRequestThread(this, photo, photoId, resultHandler).start();
	}

	/*
	 * 根据照片类型显示相应的操作选项
	 */
	final void showItemMenu(boolean isPrivateDateToday, RecordPhoto photo) {
		AlertDialog.Builder builder = new AlertDialog.Builder(RecordAlbumActivity.this);
		builder.setTitle("操作");
		// The builder is created and shown in the same call. When isPrivateDateToday is false the
		// result is always SHARE_ITEMS, whatever the folder type.
		String[] items = null;
		if (isPrivateDateToday) {
			// folderType is compared against literal strings, so a null or unmatched value falls
			// through to SHARE_ITEMS.
			if ("day".equals(photo.folderType)) {
				// private data
				if ("true".equals(photo.isPrivate)) {
					items = PRIVATE_DAY_ITEMS;
				} else {
					items = PUBLIC_DAY_ITEMS;
				}
			} else if ("theme".equals(photo.folderType)) {
				// theme data
				items = RETAKE_ITEMS;
				
			}  else if ("first".equals(photo.folderType)) {
				// first data
				items = RETAKE_ITEMS;
			}
			
			else {
				items = SHARE_ITEMS;
			}
		} else {
			items = SHARE_ITEMS;  
		}
		// The listener receives the same array that was shown, together with the photo.
		builder.setItems(items, new ShareDialogListener(this, items, photo));
		builder.create().show();
	}

	/** 给每天的每个图片赋值 */
	final ArrayList buildDayPhotoList() {
		// photoItems is rebuilt from scratch on every call.
		photoItems = new ArrayList();
		// A null smallUrls gives an empty list. Otherwise the first loop adds at most one leading
		// entry. Each iteration either skips, when the album's user id differs from the stored id
		// or loading is set, or adds one entry and breaks. The entry therefore appears only for
		// the viewer's own album while not loading, and never when smallUrls is empty.
		if (smallUrls != null) {
			// 查看自己的相册时，在最前面加入拍照（当天）或添加照片的入口
			for (int i = 0; i < smallUrls.length; i++) {

				// timeMillis holds Unix seconds, hence the multiplication by 1000; for example
				// 86400 becomes 86400000 ms before it is formatted as a local yyyy/MM/dd date and
				// compared with today's. A non-numeric value throws NumberFormatException.
				String photoDate= new SimpleDateFormat("yyyy/MM/dd").format(Long.parseLong(timeMillis)*1000L);				
				String currentDate= new SimpleDateFormat("yyyy/MM/dd").format(System.currentTimeMillis());
				
				Map itemMap = new HashMap();
				// recordUserId from the intent is dereferenced here, so it must be non-null
				// whenever smallUrls is non-empty.
				if(!recordUserId.equals(userEncodeId) || loading){
					continue;
				}
					
				// A photo date on the same calendar day as today gives the camera entry, with img
				// "camare". Any other day gives the add-photo entry, with img "add". Both have an
				// empty photo id.
				if (null != photoDate&&currentDate.equals(photoDate)) {
						itemMap.put("img", "camare");
						itemMap.put("imgname", "拍照");
						itemMap.put("imgphotoid", "");
						itemMap.put("imgphotodesc", "拍照");
						photoItems.add(itemMap);
					break;
				}else{
						itemMap.put("img", "add");
						itemMap.put("imgname", "添加照片");
						itemMap.put("imgphotoid", "");
						itemMap.put("imgphotodesc", "添加照片");
						photoItems.add(itemMap);
						break;
				}

			}

			// Photo entries follow the optional leading one, so when that entry exists, position p
			// in photoItems holds photo p-1. Each entry reads mediaList at the same index as
			// smallUrls.
			for (int i = 0; i < smallUrls.length; i++) {
				Map itemMap = new HashMap();
				itemMap.put("img", smallUrls[i]);
				itemMap.put("imgname", (((RecordPhoto) mediaList.get(i)).title));
				itemMap.put("imgphotoid", (((RecordPhoto) mediaList.get(i)).photoId));
				itemMap.put("imgphotodesc", (((RecordPhoto) mediaList.get(i)).desc));
				photoItems.add(itemMap);
			}
		}
		return photoItems;
	}
	
	/**
	 * Turns a Unix-seconds string into a relative label. Under 10 s it returns a fixed label,
	 * under a minute the seconds, and under an hour whole minutes (150 s gives 150 % 3600 / 60 =
	 * 2). Under a day it returns whole hours (5000 s gives 5000 % 86400 / 3600 = 1). Under two
	 * days it returns 1 day, and otherwise a yyyy-MM-dd date. A future timestamp gives a negative
	 * difference and lands in the first case; a non-numeric string throws NumberFormatException.
	 */
	private String formatRelativeTime(String photoTimeSecondsUnix) {
		long timeSecondsUnix = Long.parseLong(photoTimeSecondsUnix);
		long thisTimeSecondsUnix = System.currentTimeMillis() / 1000;		// UNIX seconds.
		long relativeTimeSeconds = thisTimeSecondsUnix - timeSecondsUnix;
		String relativeTime = "";
		if (relativeTimeSeconds < 10) {
			relativeTime = "10秒以前";
		} else if (relativeTimeSeconds < 60) {
			relativeTime = (relativeTimeSeconds % 60) + "秒前";
		} else if (relativeTimeSeconds < 3600) {	
			relativeTime = (relativeTimeSeconds % 3600 / 60) + "分钟前";
		} else if (relativeTimeSeconds < 86400) {	
			relativeTime = (relativeTimeSeconds % 86400 / 3600) + "小时前";
		} else if (relativeTimeSeconds < 172800) {	
			relativeTime = (relativeTimeSeconds / 86400) + "天前";
		} else {
			relativeTime = new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(timeSecondsUnix * 1000));
		}
		
		return relativeTime;
	}

	/** 给按月显示的每张图片赋值 */
	final List buildGridItems() {
		List gridItems = new ArrayList();

		// Both smallUrls and mediaList must be non-null, or the returned list is empty. One map is
		// produced per smallUrls entry, reading mediaList at the same index.
		if (!(smallUrls == null || "null".equals(smallUrls)) && !(mediaList == null)) {
			for (int j = 0; j < smallUrls.length; j++) {
				Map gridItemMap = new HashMap();

				gridItemMap.put("imglvauthurl", (((RecordPhoto) mediaList.get(j)).authorAvatarUrl));
				gridItemMap.put("imageWidth", (((RecordPhoto) mediaList.get(j)).imgWidth));
				gridItemMap.put("imageHeight", (((RecordPhoto) mediaList.get(j)).imgHeight));
				// The caption is authorName, a space, the age, then 说： and desc; name N, age 2岁
				// and desc D give "N 2岁说：D". highlightKeyword receives the sex, this text and the
				// age.
				if (((RecordPhoto) mediaList.get(j)).babyAge != null) {
					String tempstr = new StringBuilder().append(((RecordPhoto) mediaList.get(j)).authorName)
							.append(" ").append(((RecordPhoto) mediaList.get(j)).babyAge)
							.append("说：").append(((RecordPhoto) mediaList.get(j)).desc).toString();
					String spantemp = PhotoUtils.highlightKeyword(
							(((RecordPhoto) mediaList.get(j)).babySex), tempstr,
							(((RecordPhoto) mediaList.get(j)).babyAge));

					gridItemMap.put("imgnameagedes", spantemp);
				} else {
					// Without an age the caption uses 0岁 in its place, with the same layout
					// otherwise.
					String tempstr = new StringBuilder().append(((RecordPhoto) mediaList.get(j)).authorName)
							.append(" ").append("0岁").append("说：")
							.append(((RecordPhoto) mediaList.get(j)).desc).toString();
					String spantemp = PhotoUtils.highlightKeyword(
							(((RecordPhoto) mediaList.get(j)).babySex), tempstr,
							(((RecordPhoto) mediaList.get(j)).babyAge));
					gridItemMap.put("imgnameagedes", spantemp);
				}

				gridItemMap.put("imgbigurl", (((RecordPhoto) mediaList.get(j)).bigUrl));
				gridItemMap.put("imgaddress", (((RecordPhoto) mediaList.get(j)).location));

				// The relative-time key is left out for a null timestamp, so a lookup of
				// imgtimebefore then returns null.
				if (((RecordPhoto) mediaList.get(j)).createTimestamp != null) {
					String secondSdfstr = formatRelativeTime(((RecordPhoto) mediaList.get(j)).createTimestamp);
					gridItemMap.put("imgtimebefore", secondSdfstr);
				}

				gridItemMap.put("imglovenum", (((RecordPhoto) mediaList.get(j)).likeCount));
				gridItemMap.put("imgmesscount", (((RecordPhoto) mediaList.get(j)).commentCount));

				// Up to three leading comments are flattened into keys ending in one, onet and
				// oneh for indexes 0, 1 and 2. Each block runs only when the list is long enough,
				// so a photo with two comments gets the first two key sets and no oneh keys.
				if (((RecordPhoto) mediaList.get(j)).commentList != null
						&& ((RecordPhoto) mediaList.get(j)).commentList.size() > 0) {
					gridItemMap.put(
							"imgalbumheadurlone",
							(((RecordComment) ((RecordPhoto) mediaList.get(j)).commentList.get(0)).authorAvatarUrl));
					String tempstrone = new StringBuilder().append(
							((RecordComment) ((RecordPhoto) mediaList.get(j)).commentList.get(0)).authorName)
							.append(" ")
							.append(((RecordComment) ((RecordPhoto) mediaList.get(j)).commentList.get(0)).authorBabyAge)
							.toString();
					String spantempone = PhotoUtils
							.highlightKeyword(
									(((RecordComment) ((RecordPhoto) mediaList.get(j)).commentList.get(0)).authorBabySex),
									tempstrone,
									(((RecordComment) ((RecordPhoto) mediaList.get(j)).commentList.get(0)).authorBabyAge));
					gridItemMap.put("imgalbumnaone", spantempone);
					if (((RecordComment) ((RecordPhoto) mediaList.get(j)).commentList.get(0)).createTimestamp != null) {
						String secondSdfstr = formatRelativeTime(((RecordComment) ((RecordPhoto) mediaList.get(j)).commentList.get(0)).createTimestamp);
						gridItemMap.put("imgalbumtimebeforeone", secondSdfstr);
					}
					gridItemMap.put("imgalbumdesone",
							(((RecordComment) ((RecordPhoto) mediaList.get(j)).commentList.get(0)).content));
				}
				
				if (((RecordPhoto) mediaList.get(j)).commentList != null
						&& ((RecordPhoto) mediaList.get(j)).commentList.size() > 1) {
					gridItemMap.put(
							"imgalbumheadurlonet",
							(((RecordComment) ((RecordPhoto) mediaList.get(j)).commentList.get(1)).authorAvatarUrl));
					String tempstrtwo = new StringBuilder().append(
							((RecordComment) ((RecordPhoto) mediaList.get(j)).commentList.get(1)).authorName)
							.append(" ")
							.append(((RecordComment) ((RecordPhoto) mediaList.get(j)).commentList.get(1)).authorBabyAge)
							.toString();
					String spantemptwo = PhotoUtils
							.highlightKeyword(
									(((RecordComment) ((RecordPhoto) mediaList.get(j)).commentList.get(1)).authorBabySex),
									tempstrtwo,
									(((RecordComment) ((RecordPhoto) mediaList.get(j)).commentList.get(1)).authorBabyAge));
					gridItemMap.put("imgalbumnaonet", spantemptwo);
					if (((RecordComment) ((RecordPhoto) mediaList.get(j)).commentList.get(1)).createTimestamp != null) {
						String secondSdfstr = formatRelativeTime(((RecordComment) ((RecordPhoto) mediaList.get(j)).commentList.get(1)).createTimestamp);
						gridItemMap.put("imgalbumtimebeforeonet", secondSdfstr);
					}
					gridItemMap.put("imgalbumdesonet",
							(((RecordComment) ((RecordPhoto) mediaList.get(j)).commentList.get(1)).content));
				}
				
				if (((RecordPhoto) mediaList.get(j)).commentList != null
						&& ((RecordPhoto) mediaList.get(j)).commentList.size() > 2) {
					gridItemMap.put(
							"imgalbumheadurloneh",
							(((RecordComment) ((RecordPhoto) mediaList.get(j)).commentList.get(2)).authorAvatarUrl));
					String tempstrtwo = new StringBuilder().append(
							((RecordComment) ((RecordPhoto) mediaList.get(j)).commentList.get(2)).authorName)
							.append(" ")
							.append(((RecordComment) ((RecordPhoto) mediaList.get(j)).commentList.get(2)).authorBabyAge)
							.toString();
					String spantemptwo = PhotoUtils
							.highlightKeyword(
									(((RecordComment) ((RecordPhoto) mediaList.get(j)).commentList.get(2)).authorBabySex),
									tempstrtwo,
									(((RecordComment) ((RecordPhoto) mediaList.get(j)).commentList.get(2)).authorBabyAge));
					gridItemMap.put("imgalbumnaoneh", spantemptwo);
					if (((RecordComment) ((RecordPhoto) mediaList.get(j)).commentList.get(2)).createTimestamp != null) {
						String secondSdfstr = formatRelativeTime(((RecordComment) ((RecordPhoto) mediaList.get(j)).commentList.get(2)).createTimestamp);
						gridItemMap.put("imgalbumtimebeforeoneh", secondSdfstr);
					}
					gridItemMap.put("imgalbumdesoneh",
							(((RecordComment) ((RecordPhoto) mediaList.get(j)).commentList.get(2)).content));
				}

				// imgphotoid is only present when the photo id is non-null.
				if (((RecordPhoto) mediaList.get(j)).photoId != null) {
					gridItemMap.put("imgphotoid", (((RecordPhoto) mediaList.get(j)).photoId));
				}

				gridItems.add(gridItemMap);
			}
			return gridItems;
		} else {
			return gridItems;
		}
	}

	/**
	 * Builds a new dialog from the title, message and cancelable flag and keeps it in
	 * progressDialog, overwriting any earlier reference.
	 */
	public void showProgressDialog(String title, String message, String leftButton,
			String rightButton, boolean cancelAble, DialogInterface.OnCancelListener cancelListener,
			View.OnClickListener buttonListener) {

		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(cancelAble);
		progressDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request 500 carries a content Uri. The file path is read from the data column of the first row
		// and stays null if the cursor is null or empty. It is then sent to PhotoTakeActivity,
		// whose result comes back as 501. Any exception is only printed.
		if (requestCode == 500 && resultCode == Activity.RESULT_OK)
		{
			try {
				Intent intent1 = new Intent(this, PhotoTakeActivity.class);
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
				// The album timestamp travels as a decimal string, and photo_path may be null when
				// the cursor had no row.
				intent1.putExtra("album_timestamp", String.valueOf(albumTimestamp));
				intent1.putExtra("photo_path", path);
				startActivityForResult(intent1, 501);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else if (requestCode == 501) {
			// A 501 result without data does nothing. The reload starts only for a photo id that
			// is neither null nor the literal string "null".
			if (data != null) {
				String photo_id = data.getStringExtra("photo_id");
				String big_url = data.getStringExtra("big_url");
				String small_url = data.getStringExtra("small_url");
				String local_url = data.getStringExtra("local_url");
				if (photo_id != null && !"null".equals(photo_id)) {
					new Thread(new AlbumReloadTask(this)).start();
				}

			}
		}
		// super is called for every request code after the handling above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recordalbum);
		this.findViewById(R.id.main_menu).setVisibility(View.VISIBLE);
		
		dataHelper = new PathDrawableLoader();

		dayLabel = (TextView) findViewById(R.id.tv_daylabel);
		moreButton = (TextView) findViewById(R.id.record_album_more_button);
		addPhotoButton = (ImageView) findViewById(R.id.iv_add_photo);
		cameraButton = (ImageView) findViewById(R.id.iv_camera);
		photoGrid = (GridView) findViewById(R.id.album_grid_photo);
		photoListView = (ListView) findViewById(R.id.album_list_photo);
		// imgtimemills feeds the date check in buildDayPhotoList. userecodeid is compared with the
		// stored user_encode_id to decide whether the album is the viewer's own.
		timeMillis = getIntent().getStringExtra("imgtimemills");
		otherAlbum = getIntent().getStringExtra("imgotheralbum");
		dayStr = getIntent().getStringExtra("day_str");
		recordUserId = getIntent().getStringExtra("userecodeid");
		photoPath = getIntent().getStringExtra("path");
		// The label keeps its layout text when day_str is missing or is the literal "null".
		if (dayStr != null && !"null".equals(dayStr)) {
			dayLabel.setText(dayStr);
		}
		/** 取得保存的登录信息 */
		loginString = PrefsUtils.getString(this, "login_string");
		userEncodeId = PrefsUtils.getString(this, "user_encode_id");
		
		// loading is cleared before loadPhotos starts; buildDayPhotoList skips the leading entry
		// while it is true.
		loading=false;
		loadPhotos();

		cameraButton.setOnClickListener(new SwitchToListClickListener(this));
		addPhotoButton.setOnClickListener(new SwitchToGridClickListener(this));
		moreButton.setOnClickListener(new RecordAlbumCloseClickListener(this));

		// The grid and the list each get their own AlbumScrollListener instance.
		photoGrid.setOnScrollListener(new AlbumScrollListener(this));
		photoListView.setOnScrollListener(new AlbumScrollListener(this));
	
	}

	@Override
	public void onPause() {
		super.onPause();
		// Each pause is reported to AnalyticsTracker, paired with the call in onResume.
		AnalyticsTracker.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		AnalyticsTracker.onResume(this);
	}

}
