/*
 * Binds comment rows for a paged pull-to-refresh list. Each row shows the time, the author's name
 * and baby age as HTML, the comment text with an optional reply prefix, and the avatar. Avatars
 * come from the adapter's own DrawableLoader. A result that is returned at once is set directly;
 * otherwise CommentImageCallback finds the row by its hashed-URL tag when the load ends. Tapping
 * the avatar goes through CommentAvatarClickListener.
 */
package com.lorretix.apps.record.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorretix.apps.comm.paging.PagedDataSource;
import com.lorretix.apps.comm.paging.PagedListAdapter;
import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.DrawableLoader;
import com.lorretix.apps.comm.data.HashUtil;
import com.lorretix.apps.comm.widget.PullToRefreshListView;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.model.RecordComment;
import com.lorretix.apps.record.util.PhotoUtils;

public class CommentAdapter extends PagedListAdapter {

	/**
	 * The helper classes read these fields: CommentAvatarClickListener uses context and
	 * CommentImageCallback uses listView.
	 */
	Context context;
	PullToRefreshListView listView;
	
	public CommentAdapter(PullToRefreshListView listView, Context context, int rowHeight, int defaultImageId, PagedDataSource dataHandler) {
		super(listView, context, rowHeight, defaultImageId, dataHandler);
		this.context = context;
		this.listView = listView;
        imageLoader = new DrawableLoader();
	}

	private DrawableLoader imageLoader;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.record_comment_item, null);
			holder = new CommentViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		// getItem comes from PagedListAdapter, and its result is cast, so every item in the data
		// source must be a RecordComment.
		RecordComment comment = (RecordComment) getItem(position);
		holder.getTimeView().setText(DateNetworkUtils.formatTimestamp(comment.createTimestamp));
		// &nbsp; is an HTML entity, so after Html.fromHtml below it becomes a non-breaking space
		// between name and age.
		String result = comment.authorName + "&nbsp;" + comment.authorBabyAge;
		result = PhotoUtils.highlightKeyword(comment.authorBabySex, result, comment.authorBabyAge);
		holder.getNameView().setText(Html.fromHtml(result));
		String text = comment.content;
		// The prefix is added only when the replied-to name is non-null, non-empty and not the
		// literal text "null". For a name X and content "hi", the row shows "回复 X:hi".
		if (comment.repliedUserName != null && !comment.repliedUserName.equals("") && !comment.repliedUserName.equals("null")) {
			text = "回复 " + comment.repliedUserName + ":" + comment.content;
		}
		holder.getContentView().setText(text);
		ImageView imageView = holder.getAvatarView();
		// The tag is set before the load so that a callback arriving later can locate this avatar
		// by the hashed URL.
		imageView.setTag(HashUtil.hash(comment.authorAvatarUrl));
		Drawable drawable = this.imageLoader.loadDrawable(comment.authorAvatarUrl, context, true, new CommentImageCallback(this));
		if (drawable != null) {
			imageView.setImageDrawable(drawable);
		}
		
		// A new listener is attached on every bind, so a recycled row always opens the author of
		// the comment it now shows.
		holder.getAvatarView().setOnClickListener(new CommentAvatarClickListener(this, comment));
		return convertView;
	}
}
