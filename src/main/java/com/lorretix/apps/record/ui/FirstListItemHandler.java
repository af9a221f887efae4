/*
 * UI-thread handler for the record-detail screen of OtherUserFirstListItemActivity. Message 222
 * hides the main layout and shows the progress bar. Message 113 is posted by ItemDataLoader or
 * RelatedClickLoader after getFirstDetail, with the result code in arg1 and the message text in
 * obj. On success it fills the header views from firstMaps element 0, sizes the photo grid, builds
 * a PhotoOptionsDialog and a new RelatedRecordAdapter, then reveals the layout; on empty data or
 * an error it toasts the text and finishes the activity. The head and middle images arrive later
 * through callbacks that reach the activity via this handler.
 */
package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lorretix.apps.record.R;
import com.lorretix.apps.record.util.PhotoOptionsDialog;

class FirstListItemHandler extends Handler {

	final OtherUserFirstListItemActivity activity;

	FirstListItemHandler(OtherUserFirstListItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		RelatedRecordAdapter adapter = null;
		LinearLayout.LayoutParams params = null;
		switch (msg.what) {
		case 113:
			// arg1 is holder.code from the loader, and 0 means the request succeeded.
			if (msg.arg1 == 0) {
				// The loader thread builds firstMaps with buildLists() before posting 113. Every
				// read below uses element 0 only.
				if (activity.firstMaps != null
					&& activity.firstMaps.size() != 0) {
					// The cast assumes the grid's parent is a LinearLayout. The height assigned
					// below is written into the grid's own params object.
					params = (LinearLayout.LayoutParams) activity.photoGrid
					.getLayoutParams();

					// If firstItems is null or empty, nothing is filled in, but the progress bar
					// is still hidden and the layout still shown further down.
					if (activity.firstItems != null
						&& activity.firstItems.size() > 0) {

						if (activity.firstMaps 
							.get(0).get("firstphotoid") != null
							&& !""
							.equals(activity.firstMaps 
								.get(0).get("firstphotoid"))) {
							// photoId is replaced only when the server sent a non-empty value. It
							// later becomes the bigPhotoUrl argument of the dialog.
							activity.photoId = activity.firstMaps 
							.get(0).get("firstphotoid");
						}
						if (activity.photoMaps != null) {

							// 动态设定图片网格的高度
							if (activity.photoMaps.size() <= 4) {
								// Up to four photos fit in a single row, given 100 px.
								params.height = 100;
							} else if (activity.photoMaps.size() > 4
								&& activity.photoMaps 
								.size() % 4 == 0) {
								// Otherwise each row of four gets 55 px, so 8 photos give 8/4*55 =
								// 110.
								params.height = activity.photoMaps 
								.size() / 4 * 55;
							} else {
								// A partial last row counts as a full one, so 9 photos give
								// (9/4+1)*55 = 3*55 = 165.
								params.height = (activity.photoMaps 
								.size() / 4 + 1) * 55;
							}
						}

						if (activity.firstMaps 
							.get(0).get("firsttitle") != null
							&& !""
							.equals(activity.firstMaps 
								.get(0).get("firsttitle"))) {
							// The same firsttitle value fills likeCountView here and countView
							// further down.
							activity.likeCountView
							.setText(activity.firstMaps
								 .get(0)
								 .get("firsttitle"));
						}

						// 异步设置头像
						if (activity.firstMaps 
							.get(0).get("firstheadurl") != null) {
							// A non-null return is shown at once; HeadImageCallback sets
							// headerIcon if the drawable arrives later.
							Drawable drawable = activity.dataHelper.loadDrawable(
								 activity.firstMaps 
								 .get(0)
								 .get("firstheadurl"),
									 activity, true,
									 new HeadImageCallback(this));
							if (drawable != null) {
								activity.headerIcon
								.setImageDrawable(drawable);
							}
						}

						if (activity.firstMaps 
							.get(0).get("firstnameagedesc") != null) {
							activity.locationView
							.setText(activity.firstMaps
								 .get(0)
								 .get("firstnameagedesc"));
						}

						// 异步设置大图
						if (activity.firstMaps 
							.get(0).get("firstmiddleurl") != null) {
							// subject takes origin_url rather than the middle URL being loaded, so
							// BigPictureClickListener opens the full-size picture. It is set only
							// when firstmiddleurl exists.
							activity.subject = activity.firstMaps 
							.get(0).get("origin_url");
							Drawable drawable = activity.dataHelper.loadDrawable(
								 activity.firstMaps 
								 .get(0)
								 .get("firstmiddleurl"),
									 activity, true,
									 new MiddleImageCallback(this));
							if (drawable != null) {
								activity.moreIcon
								.setImageDrawable(drawable);
							}
						}

						if (activity.firstMaps 
							.get(0).get("firstlocation") != null
							&& !""
							.equals(activity.firstMaps 
								.get(0).get("firstlocation"))) {
							activity.titleView
							.setText(activity.firstMaps
								 .get(0)
								 .get("firstlocation"));
						}

						if (activity.firstMaps 
							.get(0).get("firstcreatetime") != null) { // 创建记录成功后的时间
							long createTime = Long
							.parseLong(activity.firstMaps
								 .get(0)
								 .get("firstcreatetime"));
						}

						if (activity.firstMaps 
							.get(0).get("firsttitle") != null
							&& !""
							.equals(activity.firstMaps 
								.get(0).get("firsttitle"))) {
							// For a title X, the text shown is [X] followed by the fixed label.
							activity.countView
							.setText("["
								+ activity.firstMaps 
								.get(0).get(
									"firsttitle")
									+ "]其他妈妈的记录：");
						}

						// The dialog receives -1 as its photo id, while the server photo id
						// travels as bigPhotoUrl.
						int photoId = -1;
						// parseInt throws NumberFormatException if firstId is not numeric.
						int firstId = Integer
						.parseInt(activity.firstId);
						String photoTitle = activity.pageTitle;
						String bigPhotoUrl = null;
						String dataSource = "first";

						bigPhotoUrl = activity.photoId;

						String userId = activity.userEncodeId;

						// Each optional flag or count falls back to false or 0 when its key is
						// missing or empty. A present but non-numeric count still throws in
						// parseInt.
						PhotoOptionsDialog popupWindow = new PhotoOptionsDialog(
							 activity,
								 photoId,
								 firstId,
								 photoTitle,
								 bigPhotoUrl,
								 dataSource,
								 userId,
								 activity.firstMaps 
								 .get(0)
								 .get("firstismyfavourite") != null
									 && !((String) activity.firstMaps
									 .get(0)
									 .get(
										 "firstismyfavourite"))
										 .equals("") ? Boolean
												 .parseBoolean(activity.firstMaps 
												 .get(0)
												 .get(
													 "firstismyfavourite"))
													 : false,
													 activity.firstMaps 
													 .get(0)
													 .get("firstfavouritecount") != null
														 && !((String) activity.firstMaps
														 .get(0)
														 .get(
															 "firstfavouritecount"))
															 .equals("") ? Integer
																	 .parseInt(activity.firstMaps 
																	 .get(0)
																	 .get(
																		 "firstfavouritecount"))
																		 : 0,
																		 activity.firstMaps 
																		 .get(0)
																		 .get("firstprivate") != null
																			 && !((String) activity.firstMaps
																			 .get(0)
																			 .get(
																				 "firstprivate"))
																				 .equals("") ? Boolean
																						 .parseBoolean(activity.firstMaps 
																						 .get(0)
																						 .get(
																							 "firstprivate"))
																							 : false,
																							 activity.firstMaps 
																							 .get(0)
																							 .get(
																								 "firstcommentcount") != null
																									 && !((String) activity.firstMaps
																									 .get(
																										 0)
																										 .get(
																											 "firstcommentcount"))
																											 .equals("") ? Integer
																													 .parseInt(activity.firstMaps 
																													 .get(
																														 0)
																														 .get(
																															 "firstcommentcount"))
																															 : 0,
																															 activity.firstMaps 
																															 .get(0)
																															 .get(
																																 "origin_url"));
						popupWindow.onRefresh();
						// A new adapter is created on each successful 113, so the grid reads the
						// freshly built photoMaps.
						adapter = new RelatedRecordAdapter(activity,
							 activity);
						activity.photoGrid
						.setAdapter(adapter);
					}

					// This is reached even when firstItems is empty, so the progress bar is hidden
					// in both cases.
					activity.findViewById(
						 R.id.help_record_first_image_pro_bar).setVisibility(
							 View.GONE);
					// 有数据后才显示出来
					activity.mainLayout.setVisibility(View.VISIBLE);
				} else { // 没有成长见证的数据
					// msg.obj is the holder.text sent by the loader.
					Toast.makeText(activity,
						 msg.obj.toString(), Toast.LENGTH_SHORT).show();
					activity.finish();
				}

			} else { // 请求出错返回
				Toast.makeText(activity, msg.obj.toString(),
					 Toast.LENGTH_SHORT).show();
				activity.finish();
			}
			break;
		// RelatedClickLoader sends 222 before reloading, so the old detail stays hidden behind the
		// progress bar until the next 113 arrives.
		case 222:
			activity.mainLayout.setVisibility(View.GONE);
			activity.findViewById(R.id.help_record_first_image_pro_bar)
			.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
}
