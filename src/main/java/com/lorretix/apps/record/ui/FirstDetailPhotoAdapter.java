/*
 * Feeds the activity's photoMaps to a list or grid, one cell per map, showing the author name and
 * the small image. Images go through activity.dataHelper.loadDrawable. A cached drawable is set at
 * once; otherwise the placeholder stays until AdapterImageLoadCallback fills it in. Each cell's
 * image starts an AuthorClickListener for its position when clicked.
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

import java.util.Map;

class FirstDetailPhotoAdapter extends BaseAdapter {

	final FirstListItemActivity activity;
	
	public FirstDetailPhotoAdapter(FirstListItemActivity activity, Activity context) {
		this.activity = activity;
	}

	/**
	 * Zero while photoMaps is null, so no cells are built before the first load.
	 */
	public int getCount() {
		return this.activity.photoMaps != null ? this.activity.photoMaps.size() : 0;
	}

	public Object getItem(int position) {
		return activity.photoMaps.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.quickaction_photoitem, null);
		}
		ImageView iv = (ImageView) convertView.findViewById(R.id.photo_first_list);
		TextView tvNickName = (TextView) convertView.findViewById(R.id.nickname);
		if (activity.photoMaps != null && activity.photoMaps.size() > 0) {
			tvNickName.setText((CharSequence)((Map) activity.photoMaps.get(position)).get("authorname"));
			iv.setImageResource(R.drawable.photo_item_placeholder);
			// Tagging the view with the hash of smalurl before loading lets
			// AdapterImageLoadCallback drop a late result once this recycled view shows another
			// photo.
			iv.setTag(HashUtil.hash((String) ((Map) activity.photoMaps.get(position)).get("smalurl")));
			Drawable cacheDrawable = activity.dataHelper.loadDrawable((String) ((Map) activity.photoMaps.get(position)).get("smalurl"), activity, true, new AdapterImageLoadCallback(this,iv));
			if (cacheDrawable != null) {
				iv.setImageDrawable(cacheDrawable);
			}
		}
		iv.setOnClickListener(new AuthorClickListener(this,position));
		return convertView;
	}
}
