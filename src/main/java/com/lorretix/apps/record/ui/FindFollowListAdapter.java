/*
 * Supplies the rows of the follow grid from activity.listItems. Each row shows a title built from
 * the friend's name and listType, plus up to four photos in fixed top, left, right and bottom
 * frames; tapping a frame opens its photo. Thumbnails come from activity.dataHelper: a drawable
 * returned at once is set directly. Otherwise AsyncImageCallback sets it later by finding the
 * image view tagged with the hashed small URL.
 */
package com.lorretix.apps.record.ui;

import com.lorretix.apps.record.R;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.comm.data.HashUtil;
import com.lorretix.apps.record.model.RecordFriendPhotos;
import com.lorretix.apps.record.model.RecordPhoto;

import java.util.ArrayList;

class FindFollowListAdapter extends BaseAdapter {

	final FindFollowGridActivity activity;

	FindFollowListAdapter(FindFollowGridActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever listItems changes.
		return position;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		RecordFriendPhotos item = activity.listItems.get(index);
		
		FindFollowGridHolder holder = null;

		// Rows are recycled: a fresh view gets a new holder stored as its tag, and a reused view
		// returns its stored holder.
		if (convertView == null) {
			convertView = View.inflate(activity.getBaseContext(), R.layout.find_follow_grid_item, null);
			holder = new FindFollowGridHolder(activity, convertView);
			convertView.setTag(holder);
		} else {
			holder = (FindFollowGridHolder)convertView.getTag();
		}
		
		TextView titleView = holder.getTitleView();
		
		// listType "1" produces the commented title and "2" the liked title. Any other value
		// leaves the title text as it was.
		if ("1".equals(item.listType)) {
			titleView.setText(item.fauthorName + "评论了这些照片");
		} else if ("2".equals(item.listType)) {
			titleView.setText(item.fauthorName + "喜欢了这些照片");
		}
		ArrayList<RecordPhoto> photos = item.listPhoto;
		
		// All four frames are hidden first so a recycled row shows only as many frames as this
		// item has photos. For example, two photos reveal only the top and left frames.
		holder.getTopFrame().setVisibility(View.INVISIBLE);
		holder.getLeftFrame().setVisibility(View.INVISIBLE);
		holder.getRightFrame().setVisibility(View.INVISIBLE);
		holder.getBottomFrame().setVisibility(View.INVISIBLE);
		
		// The counter is 1-based to match frame positions. A fifth or later photo matches no
		// frame, gets no image view, and is skipped.
		for (int i = 1; i <= photos.size(); ++i) {
			
			ImageView imageView = null;
			RecordPhoto photo = photos.get(i - 1);
			
			if (i == 1) {
				holder.getTopFrame().setVisibility(View.VISIBLE);
				imageView = holder.getIconView();
				holder.getLabelView().setText(photo.title);
				holder.getTopFrame().setOnClickListener(new FirstPhotoClickListener(this, photo));
			}
			
			if (i == 2) {
				holder.getLeftFrame().setVisibility(View.VISIBLE);
				imageView = holder.getThumbView();
				holder.getSubtitleView().setText(photo.title);
				holder.getLeftFrame().setOnClickListener(new SecondPhotoClickListener(this, photo));
			}
			
			if (i == 3) {
				holder.getRightFrame().setVisibility(View.VISIBLE);
				imageView = holder.getBadgeView();
				holder.getCountView().setText(photo.title);
				holder.getRightFrame().setOnClickListener(new ThirdPhotoClickListener(this, photo));
			}
			
			if (i == 4) {
				holder.getBottomFrame().setVisibility(View.VISIBLE);
				imageView = holder.getCoverView();
				holder.getStatusView().setText(photo.title);
				holder.getBottomFrame().setOnClickListener(new FourthPhotoClickListener(this, photo));
			}
			
			if (imageView != null) {
				// Tagging with the hashed URL lets AsyncImageCallback find this view later. A
				// reused view gets the new photo's tag before loading starts, so it cannot receive
				// the old photo's image.
				imageView.setTag(HashUtil.hash(photo.smallUrl));
				Drawable drawable = activity.dataHelper.loadDrawable(photo.smallUrl, activity, true, new AsyncImageCallback(this));
				// A null return leaves the image as it is; the callback passed above covers a
				// later load.
				if (drawable != null) {
					imageView.setImageDrawable(drawable);
				}
			}
		}
		return convertView;
	}
}
