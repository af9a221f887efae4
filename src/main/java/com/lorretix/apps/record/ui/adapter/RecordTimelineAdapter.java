/*
 * Binds RecordMessage items from the paged adapter into timeline rows. getView reuses a row's
 * RecordTimelineHolder through the view tag, sets the formatted time and up to three texts,
 * colours them by isNew, and starts an avatar load. The avatar ImageView is tagged with a hash of
 * photoUrl, so RecordTimelineImageCallback can find it through listView when the drawable arrives.
 */
package com.lorretix.apps.record.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.DrawableLoader;
import com.lorretix.apps.comm.data.HashUtil;
import com.lorretix.apps.comm.paging.PagedDataSource;
import com.lorretix.apps.comm.paging.PagedListAdapter;
import com.lorretix.apps.comm.widget.PullToRefreshListView;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.model.RecordMessage;

public class RecordTimelineAdapter extends PagedListAdapter {

	/**
	 * context and listView are package-visible so the click listener and the image callback can
	 * reach them.
	 */
	Context context;
	PullToRefreshListView listView;
	private DrawableLoader imageLoader;

	public RecordTimelineAdapter(PullToRefreshListView listView, Context context, int currentPage, int perPage,
			PagedDataSource dataSource) {
		super(listView, context, currentPage, perPage, dataSource);
		this.context = context;
		this.listView = listView;
		this.imageLoader = new DrawableLoader();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordTimelineHolder holder;
		// A null convertView means a new row, so it is inflated and gets a holder as its tag.
		// Otherwise the holder is read back from the tag, so nothing else may overwrite a row's
		// tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.record_timeline_item, null);
			holder = new RecordTimelineHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (RecordTimelineHolder) convertView.getTag();
		}
		RecordMessage item = (RecordMessage) getItem(position);
		holder.getTitleView().setText(DateNetworkUtils.formatTimestamp(item.createTs));
		TextView first = holder.getFirstTextView();
		TextView second = holder.getSecondTextView();
		TextView third = holder.getThirdTextView();
		// isNew is a string. Only "true", in any letter case, paints all four texts red; null or
		// any other value gives light_brown.
		if (item.isNew != null && item.isNew.equalsIgnoreCase("true")) {
			first.setTextColor(Color.RED);
			second.setTextColor(Color.RED);
			third.setTextColor(Color.RED);
			holder.getTitleView().setTextColor(Color.RED);
		} else {
			first.setTextColor(context.getResources().getColor(R.color.light_brown));
			second.setTextColor(context.getResources().getColor(R.color.light_brown));
			third.setTextColor(context.getResources().getColor(R.color.light_brown));
			holder.getTitleView().setTextColor(context.getResources().getColor(R.color.light_brown));
		}
		// All three texts are trimmed before display, even when hidden, so message, myContent and
		// replyContent must be non-null.
		first.setText(item.message.trim());
		second.setText(item.myContent.trim());
		third.setText(item.replyContent.trim());
		// Type "3" items also show the own content and the reply
		if ("3".equals(item.type)) { 
			first.setVisibility(View.VISIBLE);
			second.setVisibility(View.VISIBLE);
			third.setVisibility(View.VISIBLE);
		} else {
			first.setVisibility(View.VISIBLE);
			second.setVisibility(View.GONE);
			third.setVisibility(View.GONE);
		}
		ImageView avatarView = holder.getAvatarView();
		avatarView.setTag(HashUtil.hash(item.photoUrl));
		// The default head is set first so a recycled row does not keep the previous item's
		// avatar. A non-null return from loadDrawable is shown at once.
		avatarView.setImageResource(R.drawable.head_default);
		Drawable image = imageLoader.loadDrawable(item.photoUrl, context, true, new RecordTimelineImageCallback(this));
		if (image != null)
			avatarView.setImageDrawable(image);
		avatarView.setOnClickListener(new RecordPhotoClickListener(this, item));
		return convertView;
	}
}
