/*
 * Caches the avatar, time, user info and location views of one others_like_a_item row for
 * UserRecordAdapter, finding each by id on first use. The getter names differ from their content:
 * getTimeView returns the user_info view, which the adapter fills with name and age, and
 * getStatusView returns the location view.
 */
package com.lorretix.apps.record.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.record.R;

class UserRecordHolder {
	final UserRecordAdapter host;

	public UserRecordHolder(UserRecordAdapter host, View rootView) {
		this.host = host;
		this.rootView = rootView;
	}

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

	private TextView timeView;

	public TextView getTimeView() {
		if (timeView == null) {
			timeView = (TextView) rootView.findViewById(R.id.user_info);
		}
		return timeView;
	}

	private TextView statusView;

	public TextView getStatusView() {
		if (statusView == null) {
			statusView = (TextView) rootView.findViewById(R.id.location);
		}
		return statusView;
	}
}
