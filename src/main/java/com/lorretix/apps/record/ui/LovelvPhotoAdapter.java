/*
 * Grid adapter over the list of maps built by the load tasks. Each cell shows the author name and
 * a thumbnail from lovesmall_url, loaded through activity.helper with LovelvThumbLoadCallback.
 * Each cell also opens the photo on tap through LovelvPhotoClickListener.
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

import java.util.List;
import java.util.Map;

class LovelvPhotoAdapter extends BaseAdapter {
	final RecordLovelvActivity activity;
	List items;
	private Activity contextActivity;

	public LovelvPhotoAdapter(RecordLovelvActivity activity, Activity contextActivity, List items) {
		super();
		this.activity = activity;
		this.contextActivity = contextActivity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled view is reused and a new row is inflated only when none is supplied; the
		// views are looked up again on every bind.
		if (convertView == null) {

			convertView = activity.getLayoutInflater().inflate(
					R.layout.getlovephoto_item, null);

		}
		ImageView iv = (ImageView) convertView.findViewById(R.id.lovephoto_lv);
		TextView lovetitle = (TextView) convertView
				.findViewById(R.id.lovetitle);
		// A new listener is set on every bind, so a recycled view opens the item at its current
		// position.
		iv.setOnClickListener( new LovelvPhotoClickListener( this, position ));
		if (items != null && items.size() > 0) {
			lovetitle
					.setText((CharSequence) ((Map) items.get(position))
							.get("loveauthor_name"));
			// A non-null return is shown at once; otherwise the callback sets the image on iv when
			// loading ends, if iv still carries the URL's hash as tag.
			iv.setImageResource(R.drawable.photo_item_placeholder);
			// The tag is set before loading starts, so a callback for a URL bound earlier finds a
			// different tag and leaves the view alone.
			iv.setTag(HashUtil.hash((String) ((Map) items.get(position)).get("lovesmall_url")));
			Drawable cachedImage = activity.helper
					.loadDrawable((String) ((Map) items.get(position)).get("lovesmall_url"),
                            activity, true, new LovelvThumbLoadCallback( this, iv ));
			if (cachedImage != null)
				iv.setImageDrawable(cachedImage);
		}
		return convertView;

	}

}
