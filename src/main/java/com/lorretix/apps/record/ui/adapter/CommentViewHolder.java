/*
 * Holds lazy references to the time, avatar, name and content views of one comment row.
 * CommentAdapter stores an instance as the row's tag and reuses it when the row is recycled. Each
 * getter looks up its view by id on its first call and returns the cached reference after that.
 */
package com.lorretix.apps.record.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.record.R;

/**
 * host is stored at construction; the getters work only from rootView.
 */
class CommentViewHolder {
	final CommentAdapter host;
	
	private TextView timeView;
	private ImageView avatarView;
    private TextView nameView;
    private TextView contentView;
    
    /**
     * 用于缓存这个view持有的View对象
     */
    private View rootView;

    public CommentViewHolder(CommentAdapter host, View rootView) {
    	this.host = host;
        this.rootView = rootView;
    }

    /**
     * A null field triggers a search, so an id missing from the layout is searched again on every
     * call.
     */
    public TextView getTimeView() {
        if (this.timeView == null) {
        	this.timeView = (TextView) rootView.findViewById(R.id.comment_time);
        }
        return this.timeView;
    }
    
    public ImageView getAvatarView() {
        if (this.avatarView == null) {
        	this.avatarView = (ImageView) rootView.findViewById(R.id.comment_avatar);
        }
        return this.avatarView;
    }
    public TextView getContentView() {
        if (this.contentView == null) {
        	this.contentView = (TextView) rootView.findViewById(R.id.comment_content);
        }
        return this.contentView;
    }
    public TextView getNameView() {
        if (this.nameView == null) {
        	this.nameView = (TextView) rootView.findViewById(R.id.comment_name);
        }
        return this.nameView;
    }
}
