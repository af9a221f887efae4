/*
 * Adapter that shows FindHotActivity.commentItems in the comment grid. It uses the same
 * find_hot_item layout and HotViewHolder as HotPhotoAdapter. Each cell shows the author name and a
 * small photo loaded through the activity's drawableLoader. HotCommentImageCallback sets photos
 * that arrive after the cell is bound.
 */
package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorretix.apps.comm.data.HashUtil;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.model.RecordPhoto;

class HotCommentAdapter extends BaseAdapter {
		final FindHotActivity activity;
		HotCommentAdapter(FindHotActivity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return activity.commentItems.size();
		}

		@Override
		public Object getItem(int location) {
			return activity.commentItems.get(location);
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(int index, View convertView, ViewGroup parent) {
			RecordPhoto item = activity.commentItems.get(index);
			HotViewHolder viewHolder;
			if (convertView == null) {
				convertView = View.inflate(activity.getBaseContext(), R.layout.find_hot_item, null);
				viewHolder = new HotViewHolder(activity, convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (HotViewHolder) convertView.getTag();
			}
			
			viewHolder.getTitleView().setText(item.authorName);
			
			ImageView photoImage = viewHolder.getPhotoView();
			String tag = HashUtil.hash(item.smallUrl);
			// The view is tagged with the hash of smallUrl before loading so the callback can find
			// it in commentGrid; a non-null return is shown at once.
			photoImage.setTag(tag);
			Drawable image = activity.drawableLoader.loadDrawable(item.smallUrl, activity, true, new HotCommentImageCallback(this));
			if (image != null) {
				photoImage.setImageDrawable(image);
			}
			return convertView;
		}
	}
