/*
 * Feeds the related-record grid on OtherUserFirstListItemActivity from the activity's photoMaps
 * list. Each cell shows the author name and a thumbnail from the smalurl key, loaded through the
 * activity's dataHelper, with a placeholder until the image arrives. Clicking a cell's image runs
 * RelatedAvatarClickListener, which reloads the screen with that record.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.comm.data.HashUtil;
import com.lorretix.apps.record.R;

class RelatedRecordAdapter extends BaseAdapter {

	final OtherUserFirstListItemActivity activity;
	
	public RelatedRecordAdapter(OtherUserFirstListItemActivity activity, Activity hostActivity) {
		this.activity = activity;
		this.hostActivity = hostActivity;
	}

	private Activity hostActivity;

	@Override
	public int getCount() {
		// A null photoMaps reports zero cells, so the grid stays empty before the first successful
		// load.
		if(activity.photoMaps  == null) {
			return 0;
		}
		return activity.photoMaps.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.photoMaps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = null;
		// Recycled cells keep no holder, so both child views are looked up again on every bind.
		if (convertView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			rowView = inflater.inflate(
					R.layout.record_first_detail_related_record_item, null);
		} else {
			rowView = convertView;
		}

		ImageView gridImage = null;
		TextView textView = null;

		gridImage = (ImageView) rowView
				.findViewById(R.id.first_detail_related_record_item_image);
		textView = (TextView) rowView
				.findViewById(R.id.first_detail_related_record_item_name);

		if (activity.photoMaps  != null
				&& activity.photoMaps.size() > 0) {

			textView.setText(activity.photoMaps
					.get(position).get("authorname"));
			// 异步获取图片
			gridImage.setTag(HashUtil.hash(activity.photoMaps.get(position).get("smalurl")));
			// The tag, set just above, is the hash of this cell's URL and is set before loading
			// begins.
			Drawable drawable = activity.dataHelper.loadDrawable(activity.photoMaps
					.get(position).get("smalurl"), activity, true,
					new RelatedImageCallback(this, gridImage));
			if (drawable != null) {
				gridImage.setImageDrawable(drawable);
			} else {
				// The placeholder shows until RelatedImageCallback delivers the loaded image.
				gridImage.setImageResource(R.drawable.photo_item_placeholder);
			}
		}

		// Each bind attaches a fresh listener that carries this cell's current position.
		gridImage.setOnClickListener(new RelatedAvatarClickListener(this, position));

		return rowView;
	}
}
