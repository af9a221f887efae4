/*
 * Adapter that shows FindFriendActivity.friendList as list rows, reading the shared list directly
 * for count and items. Row views are recycled through a FriendViewHolder kept in each view's tag.
 * Each row is filled with a type prefix, name, gender-colored age, fans, location, record count,
 * last login, follow state and avatar. Follow and unfollow clicks go to fresh listener objects
 * that call back into the activity. Avatars load through the activity's friendLoader, with
 * FriendImageCallback setting images that arrive later. Per the BaseAdapter contract,
 * notifyDataSetChanged must follow changes to friendList.
 */
package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.HashUtil;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.model.RecordFollowInfo;

class FriendListAdapter extends BaseAdapter {
	final FindFriendActivity activity;
	FriendListAdapter(FindFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.friendList.size();
	}

	@Override
	public Object getItem(int location) {
		return activity.friendList.get(location);
	}

	@Override
	public long getItemId(int id) {
		// The row position doubles as its id.
		return id;
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {
		final RecordFollowInfo item = activity.friendList.get(index);
		FriendViewHolder viewHolder;
		// A new row is inflated only when there is no view to recycle; its holder is stored in the
		// tag so recycled rows skip the view lookups.
		if (convertView == null) {
			convertView = View.inflate(activity.getBaseContext(), R.layout.find_friend_item, null);
			viewHolder = new FriendViewHolder(activity, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FriendViewHolder) convertView.getTag();
		}
		String prefix = "";
		// Types are compared ignoring case; any other or null type gives an empty prefix.
		if ("age".equalsIgnoreCase(item.type)) {
			prefix = "[同龄宝宝]  ";
		} else if ("city".equalsIgnoreCase(item.type)) {
			prefix = "[同一城市]  ";
		} else if ("top".equalsIgnoreCase(item.type)) {
			prefix = "[人气用户]  ";
		}
		String name = item.authorName;
		viewHolder.getNameView().setText(prefix + name);
		String gender = item.babySex;
		TextView genderText = viewHolder.getGenderView();
		// Gender only picks the text color, while the text itself is babyAge; unmatched or null
		// values use default_color.
		if ("girl".equalsIgnoreCase(gender)) {
			genderText.setTextColor(activity.getResources().getColor(R.color.girl_color));
		} else if ("boy".equalsIgnoreCase(gender)) {
			genderText.setTextColor(activity.getResources().getColor(R.color.boy_color));
		} else {
			genderText.setTextColor(activity.getResources().getColor(R.color.default_color));
		}
		genderText.setText(item.babyAge);
		viewHolder.getFansView().setText("粉丝:" + item.fansCount);
		viewHolder.getDescriptionView().setText(item.locationName);
		viewHolder.getRecordView().setText("记录:" + item.total);
		Button followButton = viewHolder.getFollowButton();
		Button unfollowButton = viewHolder.getUnfollowButton();
		viewHolder.getLastLoginView().setText("最后登录：" + DateNetworkUtils.formatTimestamp(item.latestTs));
		// A count of 0 shows only the follow button; any other count shows only the unfollow
		// button.
		if (item.count == 0) {
			followButton.setVisibility(View.VISIBLE);
			unfollowButton.setVisibility(View.GONE);
		} else {
			followButton.setVisibility(View.GONE);
			unfollowButton.setVisibility(View.VISIBLE);
		}
		// Listeners are replaced on every bind because a recycled row's buttons still hold the
		// previous item's listeners.
		followButton.setOnClickListener(new FollowClickListener(this, item, followButton, unfollowButton));
		unfollowButton.setOnClickListener(new UnfollowClickListener(this, item, followButton, unfollowButton));
		ImageView avatarImage = viewHolder.getAvatarView();
		String tag = HashUtil.hash(item.authorAvatarUrl);
		// The tag must be set before loadDrawable so FriendImageCallback can find this view by key
		// when the image arrives later.
		avatarImage.setTag(tag);
		Drawable image = activity.friendLoader.loadDrawable(item.authorAvatarUrl, activity, true, new FriendImageCallback(this));
		// A drawable returned at once is shown now; otherwise the row keeps the image it already
		// had until the callback sets one.
		if (image != null) {
			avatarImage.setImageDrawable(image);
		}
		return convertView;
	}
}
