/*
 * Binds fan rows in a paged pull-to-refresh list and runs follow and unfollow requests from each
 * row. getView fills a FansViewHolder with a shortened user name, a baby age colored by sex,
 * counts, location and last login. It shows at most one of two buttons, depending on whether the
 * current user already follows that person. A button tap calls toggleFollow, which shows a
 * progress dialog, disables the tapped button and starts a FansToggleThread. The result comes back
 * through FansToggleHandler, which closes the dialog and swaps the buttons when the request
 * succeeds.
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

import com.lorretix.apps.comm.paging.PagedDataSource;
import com.lorretix.apps.comm.paging.PagedListAdapter;
import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.DrawableLoader;
import com.lorretix.apps.comm.data.HashUtil;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.comm.widget.PullToRefreshListView;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.model.RecordUser;

public class FansAdapter extends PagedListAdapter {

	Context context;
	PullToRefreshListView listView;
	
	/**
	 * When showActions is false, both buttons are hidden on every row. The login string is read
	 * from preferences once, here, and FansToggleThread sends it with each request.
	 */
	public FansAdapter(PullToRefreshListView listView, Context context, int rowHeight, int defaultImageId, PagedDataSource dataHandler, boolean showActions) {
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

	// 返回显示宽度不超过6的前缀长度，宽字符计为2
	private int getFittingLength(String userName) {
        // Characters above 0x100 count 2 and all others count 1. As soon as the running width
        // passes 6, the current index is returned, which leaves that character out. For "ab中文de"
        // the widths run 1, 2, 4, 6, 7, so 4 is returned and "ab中文" is shown. An empty name
        // returns 0.
        int length = 0;
        int fittingLength = 0;
        for (int i = 0; i < userName.length(); i++) {
            if (userName.charAt(i) > 0x100) {
                // 2个space
                length += 2;
            } else {
                length++;
            }
            if (length > 6) {
                return i;
            }
            // This value is used only when the loop ends without returning, and at that point it
            // equals the full length.
            fittingLength = userName.length();
        }

        return fittingLength;
    }

	/**
	 * Both button listeners call this, with 1 from the primary button and 2 from the secondary.
	 * Any value other than 1 disables the secondary button.
	 */
	final void toggleFollow(final RecordUser user, final Button primaryButton, final Button secondaryButton, final int actionIndex) {
        showProgressDialog(null, context.getResources().getString(R.string.please_wait), null, null, true, null, null);
        // Disabling only the tapped button blocks repeated taps until FansToggleHandler enables it
        // again.
        if (actionIndex == 1) {
            primaryButton.setEnabled(false);
        } else {
            secondaryButton.setEnabled(false);
        }
        // Handler's no-argument constructor binds to the current thread's Looper, so this runs on
        // the UI thread when called from a click, and the result is handled there.
        FansToggleHandler handler = new FansToggleHandler(this, actionIndex, primaryButton, secondaryButton, user);
        FansToggleThread thread = new FansToggleThread(this, user, actionIndex, handler);
        thread.start();
    }

	/**
	 * Holds only the most recently created dialog; FansToggleHandler dismisses whichever dialog
	 * this field refers to when a result arrives.
	 */
	ProgressDialog progressDialog;
	/**
     * 显示进度对话框
     */
    public void showProgressDialog(String title, String message, String positiveLabel, String negativeLabel, boolean cancelable, DialogInterface.OnCancelListener listener, View.OnClickListener clicklistener) {
        // Each call builds and shows a new dialog; with cancelable true, the user can dismiss it
        // before the request ends.
        progressDialog = new ProgressDialog(context);
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordUser item = (RecordUser) getItem(position);
		
		FansViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.record_fans_item, null);
			holder = new FansViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (FansViewHolder) convertView.getTag();
		}
		
		// Long names are cut to a display width of 6 or less, so "ab中文de" is shown as "ab中文".
		holder.getUserNameView().setText(item.userName.substring(0, getFittingLength(item.userName)));
		// The match is case-sensitive, and any value other than "boy" or "girl" gets the dark
		// default color.
		if (item.babySex.equals("boy")) {
			holder.getBabyAgeView().setTextColor(context.getResources().getColor(R.color.lorretix_record_boyage));
		} else if (item.babySex.equals("girl")) {
			holder.getBabyAgeView().setTextColor(context.getResources().getColor(R.color.lorretix_record_girlage));
		} else {
			holder.getBabyAgeView().setTextColor(context.getResources().getColor(R.color.lorretix_black_dark));
		}
		holder.getBabyAgeView().setText(item.babyAge);
		holder.getFansCountView().setText( "粉丝:"+item.fansCount);
		holder.getLocationView().setText(item.location);
		holder.getRecordCountView().setText("记录:"+item.recordCount);
		holder.getLastLoginView().setText("最后登录:" + DateNetworkUtils.formatTimestamp(item.lastUpdateTimestamp));
		Button primaryButton = holder.getPrimaryButton();
		Button secondaryButton = holder.getSecondaryButton();
		if (!showActions) {
			primaryButton.setVisibility(View.GONE);
			secondaryButton.setVisibility(View.GONE);
		} else {
			// iFollowIt 0 shows only the primary button; any other value shows only the secondary
			// one. FansToggleHandler changes this field after a successful request, so a rebind
			// shows the new state.
			if (item.iFollowIt == 0) {
	            primaryButton.setVisibility(View.VISIBLE);
	            secondaryButton.setVisibility(View.GONE);
	        } else {
	            primaryButton.setVisibility(View.GONE);
	            secondaryButton.setVisibility(View.VISIBLE);
	        }
			// Listeners are replaced on each bind, so a recycled row's buttons act on the user it
			// currently shows.
			primaryButton.setOnClickListener(new FansPrimaryButtonListener(this, item, primaryButton, secondaryButton));
			secondaryButton.setOnClickListener(new FansSecondaryButtonListener(this, item, primaryButton, secondaryButton));
		}
		
		ImageView imageView = holder.getAvatarView();
		// The tag is set before the load so that FansImageCallback can find this avatar by the
		// hashed URL.
		imageView.setTag(HashUtil.hash(item.avatarUrl));
		Drawable drawable = this.imageLoader.loadDrawable(item.avatarUrl, context, true, new FansImageCallback(this));
		if (drawable != null) {
			imageView.setImageDrawable(drawable);
		}
		return convertView;
	}
}
