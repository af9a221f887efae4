/*
 * Main-thread handler that fills the single-photo screen from a load result in message 1. Code 0
 * carries a RecordPhoto, which is stored on the activity, turned into display rows by
 * buildPhotoItems, and spread over the avatar, caption, big image, title and comment list, with
 * two image loads answered later by the avatar and big-image callbacks. Any other code reports the
 * error and finishes the activity. Both paths then hide the progress view and reveal the photo
 * view.
 */
package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.model.RecordPhoto;
import com.lorretix.apps.record.util.PhotoOptionsDialog;

class SinglePhotoHandler extends Handler {
	final RecordSinglePhoto activity;

	SinglePhotoHandler(RecordSinglePhoto activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The cast runs before the switch, so a message whose obj is not a ResultHolder fails here
		// whatever its what value.
		ResultHolder ret = (ResultHolder) msg.obj;
		switch (msg.what) {
		// single photo loaded
		case 1:
			switch (ret.code) {
			case 0:
				activity.photo = (RecordPhoto) ret.data;
				// Boolean.parseBoolean is true only for "true" in any letter case; null or "1"
				// give false.
				boolean ismyfavorite = Boolean
						.parseBoolean(activity.photo.isMyFavorite);
				// Counts arrive as strings: null or "" stay 0, "12" becomes 12, and other
				// non-numeric text makes parseInt throw.
				int likecount = 0;
				if (activity.photo.likeCount != null
						&& !activity.photo.likeCount.equals("")) {
					likecount = Integer.parseInt(activity.photo.likeCount);
				}
				int commentcount = 0;
				if (activity.photo.commentCount != null
						&& !activity.photo.commentCount.equals("")) {
					commentcount = Integer
							.parseInt(activity.photo.commentCount);
				}
				boolean issetprivate = Boolean
						.parseBoolean(activity.photo.isPrivate);
				PhotoOptionsDialog optionsDialog = new PhotoOptionsDialog(activity, activity.photoId, activity.photo.folderType, activity.photo.authorEncodeId, ismyfavorite, likecount, issetprivate, commentcount, activity.photo.originUrl);
				optionsDialog.onRefresh();
				activity.photoInfo = activity.buildPhotoItems(activity.photo);
				// The previous and next arrows appear only when the activity holds a non-empty
				// photo list to step through.
				if (activity.photoList != null && activity.photoList.size() > 0){
					activity.findViewById(R.id.next_photo).setVisibility(View.VISIBLE);
					activity.findViewById(R.id.pre_photo).setVisibility(View.VISIBLE);
				}else{
					activity.findViewById(R.id.next_photo).setVisibility(View.GONE);
					activity.findViewById(R.id.pre_photo).setVisibility(View.GONE);
				}
				if(activity.photo != null){
					if(activity.photo.createTimestamp != null){
						activity.descView.setText(DateNetworkUtils.formatTimestamp(activity.photo.createTimestamp));
					}		
				}
				if (activity.photoInfo != null
						&& activity.photoInfo.size() > 0) {
					// A drawable returned at once is shown now; otherwise
					// SinglePhotoAvatarCallback sets it when loading completes.
					Drawable d = activity.helper.loadDrawable((String) activity.photoInfo.get(
							0).get("singleurl"), activity, true, new SinglePhotoAvatarCallback(this));
					if (d != null) {
						activity.avatarView.setImageDrawable(d);
					}
					activity.avatarView.setOnClickListener(new SinglePhotoAvatarClickListener(this));
					activity.ageView.setText(Html
							.fromHtml((String) activity.photoInfo.get(0).get(
									"singlenameagedesc")));
					Drawable nd = activity.helper.loadDrawable((String) activity.photoInfo
							.get(0).get("singlebigurl"), activity, true,
							new SinglePhotoBigImageCallback(this));
					if (nd != null) {
						activity.shareView.setImageDrawable(nd);
					}
					// The big image view takes the photo's own width and height as its layout
					// size, in pixels.
					ViewGroup.LayoutParams params = activity.shareView.getLayoutParams();
					int height = activity.photo.imgHeight;
					int width = activity.photo.imgWidth;
					params.height = height;
					params.width = width;
					activity.shareView.setLayoutParams(params);
					activity.titleView.setText((String) activity.photoInfo.get(0)
							.get("singleaddress"));
					PhotoListAdapter adapter = new PhotoListAdapter(
							activity);
					activity.commentListView.setAdapter(adapter);
				}
				break;
			default:
				ErrorUtils.showMessage(ret.label, activity);
				Toast.makeText(activity, ret.text, Toast.LENGTH_SHORT).show();
				activity.finish();
				break;
			}
			// Runs for success and failure alike, including after finish() on failure.
			activity.findViewById(R.id.new_braid_progress).setVisibility(View.GONE);
			activity.findViewById(R.id.photo_parent_view).setVisibility(View.VISIBLE);
			break;
		}
	}
}
