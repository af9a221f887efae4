/*
 * Binds each entry of the activity's photoList into a list row, showing the author line, a
 * formatted timestamp, the content text and the avatar image. Instead of holding its own views, it
 * writes each row's views into the activity's shared fields (photoView, likeView and others) and
 * then works through those fields. Taps on the avatar are routed to AvatarClickListener with the
 * row position.
 */
package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.util.PhotoUtils;

class PhotoListAdapter extends BaseAdapter {

	final RecordSinglePhoto activity;

	PhotoListAdapter(RecordSinglePhoto activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.photoList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.photoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.record_single_photo_content_item, null);
		}
		
		// These assignments run on every call, so after a layout pass the activity fields point at
		// the most recently bound row. PhotoImageCallback captures photoView when it is
		// constructed, which is why it is created below, after this step.
		activity.photoView = (ImageView) convertView.findViewById(R.id.photo);
		activity.likeView = (TextView) convertView.findViewById(R.id.like_and_age);
		activity.commentView = (TextView) convertView.findViewById(R.id.comment);
		activity.addressView = (TextView) convertView.findViewById(R.id.photo_address);
		
		if (activity.photoList != null && activity.photoList.size() > 0) {
			
			// The result goes through Html.fromHtml, so "&nbsp;" becomes a non-breaking space
			// between name and age.
			String str = activity.photoList.get(position).authorName + "&nbsp;" + activity.photoList.get(position).authorBabyAge;
			str = PhotoUtils.highlightKeyword(activity.photoList.get(position).authorBabySex, str, activity.photoList.get(position).authorBabyAge);
			activity.likeView.setText(Html.fromHtml(str));
			activity.commentView.setText(DateNetworkUtils.formatTimestamp(activity.photoList.get(position).createTimestamp));
			activity.addressView.setText(activity.photoList.get(position).content);
		}
		
		// A non-null return is shown at once; otherwise the image is applied later through
		// PhotoImageCallback when the drawable arrives.
		Drawable drawable = activity.helper.loadDrawable(activity.photoList.get(position).authorAvatarUrl, activity, true, new PhotoImageCallback(this));
		if (drawable != null)
			activity.photoView.setImageDrawable(drawable);
		
		activity.photoView.setOnClickListener(new AvatarClickListener(this, position));
		
		// Only the final row hides its bottom divider. The explicit VISIBLE branch matters because
		// a recycled convertView may still carry GONE from when it was the last row.
		if(position == activity.photoList.size() - 1){
			convertView.findViewById(R.id.divider_bottom).setVisibility(View.GONE);
		} else {
			convertView.findViewById(R.id.divider_bottom).setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
