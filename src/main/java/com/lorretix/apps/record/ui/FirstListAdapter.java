/*
 * Grid adapter for FirstListActivity that reads its rows directly from activity.items, so the
 * count and the contents follow whichever list the loaders last assigned or extended. Each cell
 * shows a title and a thumbnail loaded through dataHelper. Recycled cells go through clearHolder
 * before being bound again, and tapping the image opens that record through
 * FirstListItemClickListener.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.comm.data.HashUtil;
import com.lorretix.apps.record.R;

class FirstListAdapter extends BaseAdapter{
	final FirstListActivity activity;
	
	private Activity context;
	public FirstListAdapter(FirstListActivity activity,Activity context) {
		this.activity = activity;
		this.context = context;
	}
	
	public int getCount() {
		return activity.items.size();
	}

	public Object getItem(int position) {
		return activity.items.get(position);
	}

	/**
	 * The position doubles as the id, so ids are not stable once items is replaced or changed.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		FirstListViewHolder holder;
		// A new cell stores its FirstListViewHolder as the view tag, and a recycled cell reads the
		// holder back from it.
		if(convertView == null){
			convertView = activity.getLayoutInflater().inflate(R.layout.record_list_item, null);
			holder = new FirstListViewHolder(activity,convertView);
			convertView.setTag(holder);
		}else{
			holder = (FirstListViewHolder) convertView.getTag();
	        activity.clearHolder(holder);
		}
		ImageView imageView = holder.getImageView();
		TextView textView = holder.getTitleView();
		//异步获取图片
		Drawable drawable;
		if(activity.items != null && activity.items.size() > 0){
			textView.setText(activity.items.get(position).get("firsttitle"));
			if(activity.items.get(position).get("firstsmall_url") != null){
				// A non-null drawable is shown at once; otherwise the callback sets the image when
				// it loads, if the view still carries the URL's hash as tag.
				imageView.setTag(HashUtil.hash(activity.items.get(position).get("firstsmall_url")));
				drawable = activity.dataHelper.loadDrawable(activity.items.get(position).get("firstsmall_url"), activity, true, new FirstListImageCallback(this,imageView));
				if(drawable != null){
					imageView.setImageDrawable(drawable);
				}
			}else{
				// Clears the image so a recycled cell does not show the thumbnail of its previous
				// row.
				imageView.setImageDrawable(null);
			}
			// The position is passed twice: once to record as selectedIndex and once to index into
			// items when the cell is clicked.
			imageView.setOnClickListener(new FirstListItemClickListener(this, position, position));
		}
		return convertView;
	}
}
