/*
 * Lazily finds and caches the child views of one row for FollowedAdapter. Each getter looks its
 * view up by id in rootView on first call and stores it, so later calls skip findViewById. Which
 * layout rootView comes from, and which getters get used, is up to the caller.
 */
package com.lorretix.apps.record.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.record.R;

class RecordInfoHolder {
	final FollowedAdapter host;

	public RecordInfoHolder(FollowedAdapter host, View rootView) {
		this.host = host;
		this.rootView = rootView;
	}

	/**
	 * rootView must be the inflated row that contains the ids below. If an id is absent, its
	 * getter returns null, and because the cache test sees null, the lookup is repeated on every
	 * call.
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
			titleView = (TextView) rootView.findViewById(R.id.user_name);
		}
		return titleView;
	}

	private TextView statusView;

	public TextView getStatusView() {
		if (statusView == null) {
			statusView = (TextView) rootView.findViewById(R.id.personal_status);
		}
		return statusView;
	}

	private TextView timeView;

	public TextView getTimeView() {
		if (timeView == null) {
			timeView = (TextView) rootView.findViewById(R.id.update_time);
		}
		return timeView;
	}

	private TextView contentView;

	public TextView getContentView() {
		if (contentView == null) {
			contentView = (TextView) rootView.findViewById(R.id.personal_article);
		}
		return contentView;
	}

	private TextView countView;

	public TextView getCountView() {
		if (countView == null) {
			countView = (TextView) rootView.findViewById(R.id.reader_count);
		}
		return countView;
	}

	private TextView dateView;

	public TextView getDateView() {
		if (dateView == null) {
			dateView = (TextView) rootView.findViewById(R.id.iread_sign);
		}
		return dateView;
	}

	/**
	 * The button lookups are cast to Button, so those layout ids must name Button views or the
	 * cast throws ClassCastException.
	 */
	private Button editButton;

	public Button getEditButton() {
		if (editButton == null) {
			editButton = (Button) rootView.findViewById(R.id.edit_button);
		}
		return editButton;
	}

	private Button deleteButton;

	public Button getDeleteButton() {
		if (deleteButton == null) {
			deleteButton = (Button) rootView.findViewById(R.id.delete_button);
		}
		return deleteButton;
	}
}
