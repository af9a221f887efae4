/*
 * Binds RecordLike items from the paged adapter into others_like_a_item rows. It reuses each row's
 * UserRecordHolder from the view tag, then fills the like time, author text and location. It
 * starts an avatar load, and UserRecordImageCallback finds the row again by a hashed URL tag.
 * Tapping the avatar opens the author's page through AvatarClickListener.
 */
package com.lorretix.apps.record.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.DrawableLoader;
import com.lorretix.apps.comm.data.HashUtil;
import com.lorretix.apps.comm.paging.PagedDataSource;
import com.lorretix.apps.comm.paging.PagedListAdapter;
import com.lorretix.apps.comm.widget.PullToRefreshListView;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.model.RecordLike;

public class UserRecordAdapter extends PagedListAdapter {

	Context context;
	PullToRefreshListView listView;
	private DrawableLoader imageLoader;

	public UserRecordAdapter(PullToRefreshListView listView, Context context, int currentPage, int perPage,
			PagedDataSource dataSource) {
		super(listView, context, currentPage, perPage, dataSource);
		this.context = context;
		this.listView = listView;
		this.imageLoader = new DrawableLoader();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserRecordHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.others_like_a_item, null);
			holder = new UserRecordHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (UserRecordHolder) convertView.getTag();
		}
		RecordLike item = (RecordLike) getItem(position);
		holder.getTitleView().setText(DateNetworkUtils.formatTimestamp(item.likeTimestamp));
		// The info text is authorName followed by babyAge in parentheses; for example, "Ann" and
		// "2" give "Ann(2)".
		StringBuilder builder = new StringBuilder();
		builder.append(item.authorName);
		builder.append("(").append(item.babyAge).append(")");
		holder.getTimeView().setText(builder.toString());
		holder.getStatusView().setText(item.location);
		ImageView avatarView = holder.getAvatarView();
		// The tag lets the loader callback find this view again
		avatarView.setTag(HashUtil.hash(item.userAvatarUrl));
		// The default head is shown first so a recycled row does not keep the previous item's
		// avatar. A non-null return from loadDrawable is shown at once.
		avatarView.setImageResource(R.drawable.head_default);
		Drawable image = imageLoader.loadDrawable(item.userAvatarUrl, context, true, new UserRecordImageCallback(this));
		if (image != null)
			avatarView.setImageDrawable(image);
		avatarView.setOnClickListener(new AvatarClickListener(this, item));
		return convertView;
	}
}
