/*
 * Drives the action controls of a single photo page. It finds the like, comment, more and privacy
 * views in the activity's layout, shows the current like, comment and privacy state, and binds one
 * PhotoClickListener to the clickable views. The menu listeners, worker threads and handlers all
 * hold this object and read or write its package-private fields, such as photoId, loginString,
 * progressDialog and isPrivate. Each network action opens a progress dialog, then starts a worker
 * thread. A handler receives the result and dismisses that dialog.
 */
package com.lorretix.apps.record.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.record.R;

public class PhotoOptionsDialog {
	/**
	 * The host activity; its layout supplies every view below, and it is the context for dialogs,
	 * intents and toasts.
	 */
	Activity activity;
	boolean liked;
	int likeCount;
	private int commentCount;
	boolean isPrivate;
	/**
	 * topicId and firstId stay 0, and topic stays null, when the shorter constructor is used.
	 */
	int topicId;
	int firstId;
	String topic;
	String loginString;
	String photoId;
	/**
	 * Source type of the photo ("day", "theme" or "first" in the checks below); it selects the
	 * menu and what the camera intent carries.
	 */
	String sourceType;
	String ownerId;
	String description;
	/**
	 * Read from preferences under user_encode_id and compared with ownerId to decide which menu to
	 * show.
	 */
	String currentUserId;

	ImageView privateIcon;
	TextView likeCountView;
	private TextView commentCountView;
	ImageView likeIcon;

	LinearLayout commentCountLayout;
	LinearLayout commentButton;
	LinearLayout likeCountLayout;
	LinearLayout likeButton;
	LinearLayout moreButton;

	/**
	 * Holds the most recent progress dialog; each handler dismisses whatever this field holds when
	 * its result arrives.
	 */
	ProgressDialog progressDialog;

	/**
	 * ActionClickListener and AddPhotoClickListener match these labels as text, so the strings
	 * here must stay identical to the ones they compare.
	 */
	private static final String[] ownerOptions = {"删除", "设为隐私", "分享", "取消"};
	private static final String[] privateOwnerOptions = {"删除", "取消隐私", "分享", "取消"};
	private static final String[] guestOptions = {"分享", "取消"};
	private static final String[] retakeOptions = {"重拍", "删除", "分享", "取消"};
	static final String[] addPhotoOptions = {"拍照", "相册", "取消"};
	
	
	/**
	 * Field initializers run before the constructor body, so this listener exists by the time
	 * bindClickListeners uses it.
	 */
	private View.OnClickListener clickListener = new PhotoClickListener(this);

	/**
	 * Takes topic data as well, so the camera intent can pass the topic or first id.
	 */
	public PhotoOptionsDialog(Activity activity, int topicId, int firstId, String topic, String photoId, String sourceType,
			String ownerId, boolean liked, int likeCount, boolean isPrivate,
			int commentCount, String description) {
		this.activity = activity;
		this.photoId = photoId;
		this.sourceType = sourceType;
		this.ownerId = ownerId;
		this.liked = liked;
		this.likeCount = likeCount;
		this.isPrivate = isPrivate;
		this.commentCount = commentCount;
		this.topicId = topicId;
		this.firstId = firstId;
		this.topic = topic;
		this.description = description;

		// The login token and user id come from shared preferences, so they reflect the signed-in
		// user at the moment the dialog is built.
		currentUserId = PrefsUtils.getString(activity, "user_encode_id");
		loginString = PrefsUtils.getString(activity, "login_string");

		// findViewById only finds these views after the activity's content view is set. Every view
		// except the private icon must exist, because updateViews and bindClickListeners use them
		// without null checks.
		this.privateIcon = (ImageView) activity
				.findViewById(R.id.image_private_icon);
		this.likeCountView = (TextView) activity.findViewById(R.id.like_count);
		this.commentCountView = (TextView) activity
				.findViewById(R.id.comment_count);
		this.likeIcon = (ImageView) activity.findViewById(R.id.like_icon);
		this.commentCountLayout = (LinearLayout) activity
				.findViewById(R.id.comment_count_layout);
		this.commentButton = (LinearLayout) activity
				.findViewById(R.id.comment_button);
		this.likeCountLayout = (LinearLayout) activity
				.findViewById(R.id.like_count_layout);
		this.likeButton = (LinearLayout) activity
				.findViewById(R.id.like_button);
		this.moreButton = (LinearLayout) activity
				.findViewById(R.id.more_button);

		updateViews();
		bindClickListeners();
	}
	
	
	/**
	 * Same setup without topic data, so topicId and firstId stay 0 and topic stays null.
	 */
	public PhotoOptionsDialog(Activity activity, String photoId, String sourceType,
			String ownerId, boolean liked, int likeCount, boolean isPrivate,
			int commentCount, String description) {
		this.activity = activity;
		this.photoId = photoId;
		this.sourceType = sourceType;
		this.ownerId = ownerId;
		this.liked = liked;
		this.likeCount = likeCount;
		this.isPrivate = isPrivate;
		this.commentCount = commentCount;
		this.description = description;

		currentUserId = PrefsUtils.getString(activity, "user_encode_id");
		loginString = PrefsUtils.getString(activity, "login_string");

		this.privateIcon = (ImageView) activity
				.findViewById(R.id.image_private_icon);
		this.likeCountView = (TextView) activity.findViewById(R.id.like_count);
		this.commentCountView = (TextView) activity
				.findViewById(R.id.comment_count);
		this.likeIcon = (ImageView) activity.findViewById(R.id.like_icon);
		this.commentCountLayout = (LinearLayout) activity
				.findViewById(R.id.comment_count_layout);
		this.commentButton = (LinearLayout) activity
				.findViewById(R.id.comment_button);
		this.likeCountLayout = (LinearLayout) activity
				.findViewById(R.id.like_count_layout);
		this.likeButton = (LinearLayout) activity
				.findViewById(R.id.like_button);
		this.moreButton = (LinearLayout) activity
				.findViewById(R.id.more_button);
				
		// Must run after the view lookups above, since both steps use the view fields.
		updateViews();
		bindClickListeners();
	}
	

	/**
	 * Opens the progress dialog before starting the thread, so the handler always has a dialog to
	 * dismiss.
	 */
	final void toggleLike(String photoId, String value, ImageView likeIcon) {
		this.showProgressDialog(null,
				activity.getResources().getString(R.string.lorretix_photo_processing), null, null, true, null, null);
		Handler handler = new LikeResultHandler(this, value,
				likeIcon);
		Thread thread = new LikeRequestThread(this, value,
				handler);
		thread.start();
	}

	/**
	 * Reuses LikeHandler and LikeThread, which send and apply the privacy state "0" or "2".
	 */
	final void setPrivacy(String photoId, String isPrivate) {
		this.showProgressDialog(null,
				activity.getResources().getString(R.string.lorretix_photo_processing), null, null, true, null, null);
		Handler handler = new LikeHandler(this, isPrivate);
		Thread thread = new LikeThread(this, isPrivate, handler);
		thread.start();
	}

	/**
	 * An owner of a day photo gets delete, a privacy toggle that follows isPrivate, and share.
	 * Theme and first photos give the owner the retake list, and any other source gives the guest
	 * list. Non-owners always get the guest list. Example: owner, sourceType "day", isPrivate true
	 * gives the list with the cancel-privacy option.
	 */
	void showOptionsMenu(boolean ownPhoto) {
		AlertDialog.Builder builderList = new AlertDialog.Builder(activity);
		String[] options;

		builderList.setTitle("操作");

		if (ownPhoto) {
			if ("day".equals(sourceType)) {
				if (isPrivate)
					options = privateOwnerOptions;
				else
					options = ownerOptions;
			} else if ("theme".equals(sourceType)) {
				options = retakeOptions;
			} else if ("first".equals(sourceType)){
				options = retakeOptions;
			} else {
				options = guestOptions;
			}
		} else {
			options = guestOptions;
		}

		// The listener gets the same array, so a tapped index maps to the label that was shown.
		builderList.setItems(options, new ActionClickListener(this, options));
		builderList.create().show();
	}

	/**
	 * Replaces progressDialog with a new dialog; autoDismiss sets whether the user can cancel it
	 * with the back key.
	 */
	public void showProgressDialog(String title, String message,
			String cancelText, String okText, boolean autoDismiss,
			DialogInterface.OnCancelListener cancelListener,
			View.OnClickListener clickListener) {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);

		progressDialog.setCancelable(autoDismiss);
		progressDialog.show();
	}

	public void onRefresh() {
	}

	
	/**
	 * The menu uses addPhotoOptions, which AddPhotoClickListener indexes directly.
	 */
	final void showAddPhotoMenu() {
		AlertDialog.Builder builderList = new AlertDialog.Builder(activity);
		String[] options;

		builderList.setTitle("操作");
		options = addPhotoOptions;
		builderList.setItems(options, new AddPhotoClickListener(this));
		
		builderList.create().show();
	}
	
	
	private void bindClickListeners() {
		commentCountLayout.setOnClickListener(clickListener);
		commentButton.setOnClickListener(clickListener);
		likeCountLayout.setOnClickListener(clickListener);
		likeButton.setOnClickListener(clickListener);
		moreButton.setOnClickListener(clickListener);
	}

	/**
	 * Checks the network first, so no progress dialog or thread starts while offline.
	 */
	final void sharePhoto() {
		boolean isNetWorkOn = DateNetworkUtils.isNetworkAvailable(activity);
		if (isNetWorkOn) {
			this.showProgressDialog(null,
					activity.getResources().getString(R.string.lorretix_photo_processing), null, null, true, null, null);
			Handler handler = new DownloadHandler(this);
			Thread thread = new ImageDownloadThread(this, handler);
			thread.start();
		} else {
			Toast.makeText(activity, "无网络链接", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Passes photoId to both the handler and the thread, so the deleted id and the broadcast id
	 * are the same.
	 */
	void deletePhoto(String photoId) {
		this.showProgressDialog(null,
				activity.getResources().getString(R.string.lorretix_photo_processing), null, null, true, null, null);
		Handler handler = new DeleteHandler(this, photoId);
		Thread thread = new DeleteThread(this, photoId, handler);
		thread.start();
	}

	/**
	 * Deletion waits for the user to confirm; the positive button gets a ReloadClickListener bound
	 * to this dialog.
	 */
	final void confirmDelete() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("确定删除吗?");
		builder.setTitle("操作提示");
		builder.setPositiveButton("确认", new ReloadClickListener(this));
		builder.setNegativeButton("取消", new DismissClickListener(this));
		builder.create().show();
	}

	/**
	 * Only privateIcon is null-checked, so a layout may leave it out; the like icon and both count
	 * views must exist.
	 */
	private void updateViews() {
		if (privateIcon != null) {
			if (isPrivate)
				privateIcon.setVisibility(View.VISIBLE);
			else
				privateIcon.setVisibility(View.GONE);
		}

		if (liked) {
			likeIcon.setBackgroundResource(R.drawable.button_like_bg_clicked);
		} else {
			likeIcon.setBackgroundResource(R.drawable.button_like_bg);
		}

		likeCountView.setText(String.valueOf(likeCount));
		commentCountView.setText(String.valueOf(commentCount));
	}
	}
