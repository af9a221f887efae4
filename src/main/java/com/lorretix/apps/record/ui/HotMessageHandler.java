/*
 * Applies a ResultHolder from HotLoadThread to FindHotActivity on the handler's thread. On code 0,
 * msg.what 1 appends photos to hotItems and advances hotPage, and msg.what 2 does the same for
 * commentItems and commentPage. Each case then hides that section's empty text and shows its more
 * button. Any other code resets both sections, shows result.text and passes result.label to
 * ErrorUtils.showMessage.
 */
package com.lorretix.apps.record.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.model.RecordPhoto;

class HotMessageHandler extends Handler {
		final FindHotActivity activity;
		HotMessageHandler(FindHotActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			// A successful result must carry an ArrayList of RecordPhoto in data; code 0 with any
			// other msg.what changes nothing.
			ResultHolder result = (ResultHolder)msg.obj;
			if (result.code == 0) {
				if (msg.what == 1) {
					@SuppressWarnings("unchecked")
					ArrayList<RecordPhoto> items = (ArrayList<RecordPhoto>)result.data;
					if (items.size() > 0) {
						// The offset grows by the items received, so the next batch starts after
						// the last one. An empty batch leaves it unchanged and shows a "no more
						// data" toast.
						if (activity.hotPage != 0) {
							activity.hotPage += items.size();
						} else {
							activity.hotPage = items.size();
						}
						activity.hotItems.addAll(items);
						activity.hotAdapter.notifyDataSetChanged();
					} else {
						Toast.makeText(activity, "没有更多数据", Toast.LENGTH_SHORT).show();
					}
					activity.hotEmptyText.setVisibility(View.GONE);
					activity.moreHotButton.setVisibility(View.VISIBLE);
				} else if ((msg.what == 2)) {
					@SuppressWarnings("unchecked")
					ArrayList<RecordPhoto> items = (ArrayList<RecordPhoto>)result.data;
					if (items.size() > 0) {
						// Example: commentPage 0 with 12 items gives 12, and a further 12 gives
						// 24.
						if (activity.commentPage != 0) {
							activity.commentPage += items.size();
						} else {
							activity.commentPage = items.size();
						}
						activity.commentItems.addAll(items);
						activity.commentAdapter.notifyDataSetChanged();
					} else {
						Toast.makeText(activity, "没有更多数据", Toast.LENGTH_SHORT).show();
					}
					activity.commentEmptyText.setVisibility(View.GONE);
					activity.moreCommentButton.setVisibility(View.VISIBLE);
				}
			} else {
				// This branch does not read msg.what, so both sections are reset whichever list
				// failed.
				activity.hotEmptyText.setVisibility(View.GONE);
				activity.moreHotButton.setVisibility(View.VISIBLE);
				activity.commentEmptyText.setVisibility(View.GONE);
				activity.moreCommentButton.setVisibility(View.VISIBLE);
				Toast.makeText(activity, result.text, Toast.LENGTH_SHORT).show();
				ErrorUtils.showMessage(result.label, activity);
			}
			
		}
	}
