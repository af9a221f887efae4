/*
 * Routes taps on the photo page's views by comparing the clicked view with the dialog's view
 * fields; PhotoOptionsDialog binds this one instance to all of those views. The comment views open
 * CommentListActivity and the like button toggles the like. The like count opens
 * LikedListActivity. The more button opens the options menu, whose contents depend on whether the
 * current user owns the photo. Each branch first calls a_2.b with a label for the tapped view.
 */
package com.lorretix.apps.record.util;

import android.content.Intent;
import android.view.View;

import com.lorretix.apps.record.ui.CommentListActivity;
import com.lorretix.apps.record.ui.LikedListActivity;

class PhotoClickListener implements View.OnClickListener {
	final PhotoOptionsDialog dialog;
	
	PhotoClickListener(PhotoOptionsDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;

		// Both comment views share one branch; the two checks inside differ only in the label
		// passed to a_2.b.
		if (v == dialog.commentCountLayout || v == dialog.commentButton) {
			if (v == dialog.commentButton)
				com.a.a.a_2
						.b(dialog.activity, "单张照片页", "评论按钮");

			if (v == dialog.commentCountLayout)
				com.a.a.a_2
						.b(dialog.activity, "单张照片页",
								"评论数字");

			intent = new Intent();
			intent.putExtra("photo_id", dialog.photoId);
			intent.setClass(dialog.activity, CommentListActivity.class);
			dialog.activity.startActivity(intent);
		} else if (v == dialog.likeButton) {
			com.a.a.a_2
					.b(dialog.activity, "单张照片页", "喜欢按钮");

			// Sends "2" when the photo is already liked and "1" when it is not.
			if (dialog.liked)
				dialog.toggleLike(dialog.photoId, "2", dialog.likeIcon);
			else
				dialog.toggleLike(dialog.photoId, "1", dialog.likeIcon);
		} else if (v == dialog.likeCountLayout) {
			com.a.a.a_2.b(dialog.activity,
					"单张照片页", "喜欢数字");

			intent = new Intent();
			intent.putExtra("photo_id", dialog.photoId);
			intent.setClass(dialog.activity, LikedListActivity.class);
			dialog.activity.startActivity(intent);
		} else if (v == dialog.moreButton) {
			com.a.a.a_2.b(dialog.activity, "单张照片页",
					"更多按钮");

			// Ownership is decided by comparing the stored user id with the photo's owner id as
			// strings.
			if (dialog.currentUserId.equals(dialog.ownerId)) {
				dialog.showOptionsMenu(true);
			} else {
				dialog.showOptionsMenu(false);
			}
		}
	}
}
