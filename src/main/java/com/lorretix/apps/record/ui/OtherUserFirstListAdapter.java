/*
 * Backs the list of another user's records on OtherUserFirstListActivity, reading rows directly
 * from the activity's items list of string maps. Each row shows firsttitle and a thumbnail from
 * firstsmall_url, loaded through the activity's netHelper. Rows without a URL get the default head
 * image. Clicking the image opens that record's detail screen.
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

class OtherUserFirstListAdapter extends BaseAdapter {

	final OtherUserFirstListActivity activity;
	
	public OtherUserFirstListAdapter(OtherUserFirstListActivity activity, Activity hostActivity) {
		this.activity = activity;
		this.hostActivity = hostActivity;
	}

	private Activity hostActivity;

	@Override
	public int getCount() {
		// items must already be set when the list queries the adapter, because its size is read
		// without a null check.
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = null;
		FirstListItemHolder holder = null;
		// New rows inflate the layout and keep a holder in their tag. Recycled rows reuse that
		// holder after the activity's resetHolder runs on it.
		if (convertView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			rowView = inflater.inflate(R.layout.record_first_listitem_layout,
					null);
			holder = new FirstListItemHolder(activity, rowView);
			rowView.setTag(holder);
		} else {
			rowView = convertView;
			holder = (FirstListItemHolder) convertView.getTag();
			activity.resetHolder(holder);
		}

		ImageView imageView = holder.getImageView();
		TextView textView = holder.getTextView();

		if (activity.items != null && activity.items.size() > 0) {
			textView
					.setText(activity.items.get(position).get("firsttitle"));
			if (activity.items.get(position).get("firstsmall_url") != null) {
				// The tag holds the hash of the URL this view now shows.
				// OtherUserFirstListImageCallback compares the loaded url against this tag before
				// setting the image.
				imageView.setTag(HashUtil.hash(activity.items.get(position).get("firstsmall_url")));
				Drawable drawable = activity.netHelper.loadDrawable(activity.items.get(position)
						.get("firstsmall_url"), activity, true,
						new OtherUserFirstListImageCallback(this, imageView));
				if (drawable != null) {
					// A drawable returned right away is shown now; otherwise the callback fills
					// the image in later.
					imageView.setImageDrawable(drawable);
				}
			} else {
				imageView.setImageDrawable(activity.getResources().getDrawable(
						R.drawable.head_default));
			}

			// Each bind attaches a fresh listener that captures the current position, replacing
			// the one from the view's previous position.
			imageView.setOnClickListener(new OtherUserFirstListItemClickListener(this, position));
		}
		return rowView;
	}

}
