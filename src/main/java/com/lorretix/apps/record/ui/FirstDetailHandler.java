/*
 * Applies results posted as Message codes to the views of FirstListItemActivity, sharing state
 * with the other classes through activity fields such as firstMaps, photoMaps, photoId, topicId
 * and uploader. Code 113 fills the screen from the first map in firstMaps, or shows msg.obj and
 * closes the screen. Code 114 swaps in another photo taken from the message bundle. Code 222
 * brings back the loading layout. Code 333 resizes the photo grid after FirstDetailLoader has
 * rebuilt photoMaps, and 444 reports that no more photos exist. Code 333 calls
 * uploader.notifyDataSetChanged, so it depends on an earlier 113 with a non-empty firstList having
 * created uploader.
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

class FirstDetailHandler extends Handler{
	final FirstListItemActivity activity;
	FirstDetailHandler(FirstListItemActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 113:
			// arg1 of 0 marks success; any other value is a failure whose msg.obj text is shown
			// before the screen closes.
			if(msg.arg1 == 0){
				if(activity.firstMaps != null && activity.firstMaps.size() != 0){
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.photoGrid.getLayoutParams();
					Drawable drawable;
					// With an empty or null firstList the fields and the grid adapter are left
					// unset, and photoId keeps whatever value it already had.
					if(activity.firstList != null && activity.firstList.size() > 0){
						// photoId is replaced only by a non-empty firstphotoid, so an empty value
						// keeps the earlier id.
						if(activity.firstMaps.get(0).get("firstphotoid") != null && !"".equals(activity.firstMaps.get(0).get("firstphotoid"))){
							activity.photoId = activity.firstMaps.get(0).get("firstphotoid");
						}
						if(activity.photoMaps != null){
							// Four photos fit in one 140-pixel row and a partial row is rounded
							// up: 3 photos give 140, 8 give 2*140=280, 9 give (2+1)*140=420.
							if(activity.photoMaps.size() <= 4){
								params.height = 140;
							}else if(activity.photoMaps.size() > 4 && activity.photoMaps.size() %4 == 0){
								params.height = (activity.photoMaps.size() /4) * 140;
							}else if(activity.photoMaps.size() > 4 && activity.photoMaps.size() /4 != 0){
								params.height = (activity.photoMaps.size() /4 + 1) * 140;
							}
						}
						if(activity.firstMaps.get(0).get("firsttitle") != null && !"".equals(activity.firstMaps.get(0).get("firsttitle"))){
							activity.firstAuthorText.setText(activity.firstMaps.get(0).get("firsttitle"));
						}
						if(activity.firstMaps.get(0).get("firstheadurl") != null){
							// A drawable returned at once is set directly below; otherwise
							// FirstDetailAvatarCallback sets it later if loading succeeds.
							drawable = activity.dataHelper.loadDrawable(activity.firstMaps.get(0).get("firstheadurl"), activity, true, new FirstDetailAvatarCallback(this));
							if(drawable != null){
								activity.cameraImage.setImageDrawable(drawable);
							}
						}
						if(activity.firstMaps.get(0).get("firstnameagedesc") != null){
							activity.cameraText.setText(activity.firstMaps.get(0).get("firstnameagedesc"));
						}
						if(activity.firstMaps.get(0).get("firstmiddleurl") != null){
							// topicId keeps the middle image URL, which
							// FirstDetailPhotoClickListener passes on as the big picture URL.
							activity.topicId = activity.firstMaps.get(0).get("firstmiddleurl");
							drawable = activity.dataHelper.loadDrawable(activity.firstMaps.get(0).get("firstmiddleurl"), activity, true, new FirstDetailMiddleImageCallback(this));
							if(drawable != null){
								activity.photoImage.setImageDrawable(drawable);
							}
						}
						if(activity.firstMaps.get(0).get("firstlocation") != null && !"".equals(activity.firstMaps.get(0).get("firstlocation"))){
							activity.albumText.setText(activity.firstMaps.get(0).get("firstlocation"));
						}
						if(activity.firstMaps.get(0).get("firstcreatetime") != null){
							long time = Long.parseLong(activity.firstMaps.get(0).get("firstcreatetime"));
						}
						if(activity.firstMaps.get(0).get("firsttitle") != null && !"".equals(activity.firstMaps.get(0).get("firsttitle"))){
							activity.photoCountText.setText("其他妈妈记录的宝宝[" + activity.firstMaps.get(0).get("firsttitle") + "]");
						}
						// The adapter is created only on this path, and message 333 later relies
						// on it.
						activity.uploader = new FirstDetailPhotoAdapter(activity,activity);
						activity.photoGrid.setAdapter(activity.uploader);
					}
					// With no photo id from the map or from an earlier message, the photo section
					// is hidden; message 114 shows it again.
					if(activity.photoId == null || activity.photoId.equals("")){
						activity.photoLayout.setVisibility(View.GONE);
					}
					boolean isMyFavourite;
					boolean isPrivate;
					int commentCount;
					String userEncodeId = activity.userEncodeId;
	        		// A missing or empty value falls back to false or 0. Boolean.parseBoolean is
	        		// true only for "true" in any letter case, and a count that is not numeric
	        		// throws NumberFormatException.
	        		if(activity.firstMaps.get(0).get("firstismyfavourite") != null && !activity.firstMaps.get(0).get("firstismyfavourite").equals("")){
	        			isMyFavourite = Boolean.parseBoolean(activity.firstMaps.get(0).get("firstismyfavourite"));
	        		}else{
	        			isMyFavourite = false;
	        		}
	        		int favouriteCount;
	        		if(activity.firstMaps.get(0).get("firstfavouritecount") != null && !activity.firstMaps.get(0).get("firstfavouritecount").equals("")){
	        			favouriteCount = Integer.parseInt(activity.firstMaps.get(0).get("firstfavouritecount"));
	        		}else{
	        			favouriteCount = 0;
	        		}
	        		if(activity.firstMaps.get(0).get("firstprivate") != null && !activity.firstMaps.get(0).get("firstprivate").equals("")){
	        			isPrivate = Boolean.parseBoolean(activity.firstMaps.get(0).get("firstprivate"));
	        		}else{
	        			isPrivate = false;
	        		}
					if(activity.firstMaps.get(0).get("firstcommentcount") != null && !activity.firstMaps.get(0).get("firstcommentcount").equals("")){
		        		commentCount = Integer.parseInt(activity.firstMaps.get(0).get("firstcommentcount"));
	        		}else{
	        			commentCount = 0;
	        		}
					// activity.firstId must parse as a decimal int here, or NumberFormatException
					// leaves handleMessage before the content is shown.
					new PhotoOptionsDialog(activity,-1,Integer.parseInt(activity.firstId),activity.title,activity.photoId,"first",userEncodeId,isMyFavourite,favouriteCount,isPrivate,commentCount,activity.firstMaps.get(0).get("origin_url")).onRefresh();
					// The content layout is shown only after every field has been set.
					activity.findViewById(R.id.load_layout).setVisibility(View.GONE);
					activity.contentLayout.setVisibility(View.VISIBLE);
				}else{
					// An empty firstMaps is handled like a failed load, so the sender must set
					// msg.obj in that case too.
					Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
					activity.finish();
				}
			}else{
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				activity.finish();
			}
			break;
		case 114:
			// Expects the bundle keys back_photo_id and back_big_url. The big URL also becomes
			// topicId, so tapping the photo opens the new image.
			String ret = msg.getData().getString("back_photo_id");
			activity.photoId = ret;
			ret = msg.getData().getString("back_big_url");
			activity.topicId = ret;
			Drawable drawable = activity.dataHelper.loadDrawable(ret, activity, true, new FirstDetailBackImageCallback(this));
			if(drawable != null){
				activity.photoImage.setImageDrawable(drawable);
			}
			// Shows the photo section again in case message 113 hid it for lack of a photo id.
			activity.photoLayout.setVisibility(View.VISIBLE);
			break;
		case 222:
			activity.contentLayout.setVisibility(View.GONE);
			activity.findViewById(R.id.load_layout).setVisibility(View.VISIBLE);
			break;
		case 333:
			activity.loadingText.setVisibility(View.GONE);
			// The same row rule as message 113 applies (9 photos give 420), but these params are
			// applied again through setLayoutParams before the grid is refreshed.
			LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) activity.photoGrid.getLayoutParams();
			if(activity.photoMaps != null){
				if(activity.photoMaps.size() <= 4){
					lParams.height = 140;
				}else if(activity.photoMaps.size() > 4 && activity.photoMaps.size() %4 == 0){
					lParams.height = (activity.photoMaps.size() /4) * 140;
				}else if(activity.photoMaps.size() > 4 && activity.photoMaps.size() /4 != 0){
					lParams.height = (activity.photoMaps.size() /4 + 1) * 140;
				}
				activity.photoGrid.setLayoutParams(lParams);
				activity.uploader.notifyDataSetChanged();
			}else{
				Toast.makeText(activity, "第一次无数据", Toast.LENGTH_SHORT).show();
			}
			break;
		case 444:
			// Posted by FirstDetailLoader when a page comes back empty or null.
			activity.loadingText.setVisibility(View.GONE);
			Toast.makeText(activity, "无更多数据", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
