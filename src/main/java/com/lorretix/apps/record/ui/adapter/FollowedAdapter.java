/*
 * Binds rows of followed users in a paged pull-to-refresh list and starts follow and unfollow
 * requests from them. getView fills a RecordInfoHolder from record_fans_cell, colors the baby age
 * by sex and shows one of two buttons according to iFollowIt. A tap calls toggleFollow, which
 * shows a progress dialog, disables the tapped button and starts a RecordFetchThread. That thread
 * is given a RecordToggleHandler created on the calling thread.
 */
package com.lorretix.apps.record.ui.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.comm.paging.PagedDataSource;
import com.lorretix.apps.comm.paging.PagedListAdapter;
import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.DrawableLoader;
import com.lorretix.apps.comm.data.HashUtil;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.comm.widget.PullToRefreshListView;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.model.RecordUser;

public class FollowedAdapter extends PagedListAdapter {

	Context context;
	PullToRefreshListView listView;
	
	/**
	 * When showActions is false, both buttons are hidden on every row. loginString is read from
	 * preferences once, here, and is package-visible so the helper classes can reach it.
	 */
	public FollowedAdapter(PullToRefreshListView listView, Context context, int rowHeight, int defaultImageId, PagedDataSource dataHandler, boolean showActions) {
		super(listView, context, rowHeight, defaultImageId, dataHandler);
		this.context = context;
		this.listView = listView;
		this.showActions = showActions;
        imageLoader = new DrawableLoader();
        this.loginString = PrefsUtils.getString(this.context, "login_string");
	}

	private DrawableLoader imageLoader;
	private boolean showActions;

	String loginString;

	/**
	 * actionIndex is 1 from the primary button listener and 2 from the secondary. The tapped
	 * button is disabled before the request starts, so it cannot be tapped again right away.
	 */
	final void toggleFollow(final RecordUser user, final Button primaryButton, final Button secondaryButton, final int actionIndex) {
        showProgressDialog(null, context.getResources().getString(R.string.please_wait), null, null, true, null, null);
        if (actionIndex == 1) {
            primaryButton.setEnabled(false);
        } else {
            secondaryButton.setEnabled(false);
        }
        // The handler is built on the calling thread, which for a click is the UI thread, and it
        // receives the action, both buttons and the user.
        RecordToggleHandler handler = new RecordToggleHandler(this, actionIndex, primaryButton, secondaryButton, user);
        RecordFetchThread thread = new RecordFetchThread(this, user, actionIndex, handler);
        thread.start();
    }

	/**
	 * Holds the dialog most recently created by showProgressDialog; each call replaces it.
	 */
	ProgressDialog progressDialog;
	/**
     * 显示进度对话框
     */
    public void showProgressDialog(String title, String message, String positiveLabel, String negativeLabel, boolean cancelable, DialogInterface.OnCancelListener listener, View.OnClickListener clicklistener) {
        // Each call creates and shows a new ProgressDialog using the title, message and cancelable
        // flag.
        progressDialog = new ProgressDialog(context);
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordUser item = (RecordUser) getItem(position);
		
		RecordInfoHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.record_fans_cell, null);
			holder = new RecordInfoHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (RecordInfoHolder) convertView.getTag();
		}
		
		// The holder's getter names do not match what they show: the time view holds the user
		// name, the content view the baby age, title the fans count, count the location, date the
		// record count and status the last login.
		holder.getTimeView().setText(item.userName);
		String babySex = item.babySex;
		TextView timeView = holder.getContentView();
		// The sex match ignores case, so "Girl" or "BOY" also get their colors; any other value
		// gets the dark default.
		if (babySex.equalsIgnoreCase("girl")) {
			timeView.setTextColor(context.getResources().getColor(R.color.lorretix_record_girlage));
		} else if (babySex.equalsIgnoreCase("boy")) {
			timeView.setTextColor(context.getResources().getColor(R.color.lorretix_record_boyage));
		} else {
			timeView.setTextColor(context.getResources().getColor(R.color.lorretix_black_dark));
		}
		timeView.setText(item.babyAge);
		holder.getTitleView().setText("粉丝:"+item.fansCount);
		holder.getCountView().setText( item.location);
		holder.getDateView().setText("记录:"+item.recordCount);
		holder.getStatusView().setText("最后登录：" + DateNetworkUtils.formatTimestamp(item.lastUpdateTimestamp));
		Button primaryButton = holder.getEditButton();
		Button secondaryButton = holder.getDeleteButton();
		if (!showActions) {
			primaryButton.setVisibility(View.GONE);
			secondaryButton.setVisibility(View.GONE);
		} else {
			// iFollowIt 0 shows only the primary button; any other value shows only the secondary
			// button.
			if (item.iFollowIt == 0) {
	            primaryButton.setVisibility(View.VISIBLE);
	            secondaryButton.setVisibility(View.GONE);
	        } else {
	            primaryButton.setVisibility(View.GONE);
	            secondaryButton.setVisibility(View.VISIBLE);
	        }
			// New listeners on each bind make a recycled row act on the user it currently shows.
			primaryButton.setOnClickListener(new FollowedPrimaryButtonListener(this, item, primaryButton, secondaryButton));
			secondaryButton.setOnClickListener(new FollowedSecondaryButtonListener(this, item, primaryButton, secondaryButton));
		}
		
		
		ImageView imageView = holder.getAvatarView();
		// The tag is set before loadDrawable so that FollowedImageCallback can find this view by
		// the hashed URL when a load finishes later. A non-null return is set at once.
		imageView.setTag(HashUtil.hash(item.avatarUrl));
		Drawable drawable = this.imageLoader.loadDrawable(item.avatarUrl, context, true, new FollowedImageCallback(this));
		if (drawable != null) {
			imageView.setImageDrawable(drawable);
		}
		return convertView;
	}
}
