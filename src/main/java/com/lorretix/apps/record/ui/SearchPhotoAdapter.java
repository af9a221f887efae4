/*
 * Grid adapter over resultItems on the search-result activity; each row map supplies "searchname"
 * as the caption, "searchphotoid" for the tap target and "searchurl" for the image, fetched
 * through the activity's helper with a SearchImageCallback for late arrivals.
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

class SearchPhotoAdapter extends BaseAdapter {
	final RecordSearchResultPhotoListActivity activity;
	Activity context;

	public SearchPhotoAdapter(RecordSearchResultPhotoListActivity activity,
			Activity context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		return activity.resultItems.size();
	}

	@Override
	public Object getItem(int i) {
		return activity.resultItems.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewgroup) {
		// Recycled views are reused, so every field below is reset on each bind.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.search_photo_layout, null);
		}
		ImageView photoView = (ImageView) convertView
				.findViewById(R.id.search_photo_img);
		TextView dateView = (TextView) convertView
				.findViewById(R.id.search_photo_title);
		dateView.setText((String) activity.resultItems.get(i).get(
				"searchname"));

		final String photoId = (String) activity.resultItems.get(i).get(
				"searchphotoid");
		final String resultName = (String) activity.resultItems.get(i).get(
				"searchname");
		// A non-null return is shown at once; the callback can set the image later on this same
		// view while it still carries the URL's hash as tag.
		photoView.setTag(HashUtil.hash((String) activity.resultItems.get(i).get("searchurl")));
		Drawable d = activity.helper.loadDrawable((String) activity.resultItems.get(i)
				.get("searchurl"), activity, true,
				new SearchImageCallback(this, photoView));
		// Clearing to null when no drawable comes back stops a recycled view from showing the
		// previous row's photo until the load finishes.
		if (d != null) {
			photoView.setImageDrawable(d);
		} else {
			photoView.setImageDrawable(null);
		}
		// A fresh listener per bind ties the tap to this row's photo id rather than the id the
		// recycled view held before.
		photoView.setOnClickListener(new SearchPhotoClickListener(this,photoId));
		return convertView;
	}
}
