/*
 * Lazily finds and caches the avatar, time and three text views of one record_timeline_item row
 * for RecordTimelineAdapter. Each getter calls findViewById on rootView until it gets a non-null
 * view.
 */
package com.lorretix.apps.record.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.record.R;

class RecordTimelineHolder {
	final RecordTimelineAdapter host;

	public RecordTimelineHolder(RecordTimelineAdapter host, View rootView) {
		this.host = host;
		this.rootView = rootView;
	}

	/**
	 * rootView is the row this holder is attached to as a tag. It stays fixed while the row is
	 * recycled, so the cached views remain valid for every item bound to it.
	 */
	private View rootView;

	private ImageView avatarView;

	public ImageView getAvatarView() {
		if (avatarView == null) {
			avatarView = (ImageView) rootView.findViewById(R.id.user_avatar);
		}
		return avatarView;
	}

	private TextView titleView;

	public TextView getTitleView() {
		if (titleView == null) {
			titleView = (TextView) rootView.findViewById(R.id.time);
		}
		return titleView;
	}

	private TextView firstTextView;

	public TextView getFirstTextView() {
		if (firstTextView == null) {
			firstTextView = (TextView) rootView.findViewById(R.id.timeline_item_first_text);
		}
		return firstTextView;
	}

	private TextView secondTextView;

	public TextView getSecondTextView() {
		if (secondTextView == null) {
			secondTextView = (TextView) rootView.findViewById(R.id.timeline_item_second_text);
		}
		return secondTextView;
	}

	private TextView thirdTextView;

	public TextView getThirdTextView() {
		if (thirdTextView == null) {
			thirdTextView = (TextView) rootView.findViewById(R.id.timeline_item_third_text);
		}
		return thirdTextView;
	}
}
