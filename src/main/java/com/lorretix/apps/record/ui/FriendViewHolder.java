/*
 * Holds one inflated find_friend_item row and looks up its child views lazily. Each getter calls
 * findViewById on the row the first time and returns the cached view after that. FriendListAdapter
 * stores one holder in each row's tag, so a recycled row reuses its cached views instead of
 * searching again.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.record.R;

class FriendViewHolder {
		final FindFriendActivity activity;
		/**
		 * The row this holder belongs to; every lookup searches only inside it.
		 */
		private View itemView;
		private ImageView avatarView;
		private TextView nameView;
		private TextView genderView;
		private TextView fansView;
		private TextView descriptionView;
		private TextView recordView;
		private TextView lastLoginView;
		private Button followButton;
		private Button unfollowButton;
		
		public FriendViewHolder(FindFriendActivity activity, View item) {
			this.activity = activity;
			this.itemView = item;
		}
		
		/**
		 * A null result from findViewById is not cached, so the lookup is retried on the next
		 * call; the same holds for every getter below.
		 */
		public ImageView getAvatarView() {
			if (avatarView == null) {
				avatarView = (ImageView) itemView.findViewById(R.id.avatar_image);
			}
			return avatarView;
		}
		
		public TextView getFansView() {
			if (fansView == null) {
				fansView = (TextView) itemView.findViewById(R.id.fans_number);
			}
			return fansView;
		}
		
		public TextView getLastLoginView() {
			if (lastLoginView == null) {
				lastLoginView = (TextView) itemView.findViewById(R.id.last_login_text);
			}
			return lastLoginView;
		}
		
		public TextView getNameView() {
			if (nameView == null) {
				nameView = (TextView) itemView.findViewById(R.id.name_text);
			}
			return nameView;
		}
		
		public TextView getGenderView() {
			if (genderView == null) {
				genderView = (TextView) itemView.findViewById(R.id.gender_text);
			}
			return genderView;
		}
		
		public TextView getDescriptionView() {
			if (descriptionView == null) {
				descriptionView = (TextView) itemView.findViewById(R.id.description_text);
			}
			return descriptionView;
		}
		
		public TextView getRecordView() {
			if (recordView == null) {
				recordView = (TextView) itemView.findViewById(R.id.record_text);
			}
			return recordView;
		}
		
		/**
		 * Both button getters are called on every bind, and the adapter toggles which of the two
		 * buttons is visible.
		 */
		public Button getFollowButton() {
			if (followButton == null) {
				followButton = (Button) itemView.findViewById(R.id.follow_bnt);
			}
			return followButton;
		}
		
		public Button getUnfollowButton() {
			if (unfollowButton == null) {
				unfollowButton = (Button) itemView.findViewById(R.id.unfollow_bnt);
			}
			return unfollowButton;
		}
	}
