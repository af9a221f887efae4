/*
 * Applies a topic-page ResultHolder from InterestingLoadThread to FindInterestingActivity. On
 * success it keeps the result map in topicMap and fills the recommended-topic header from the
 * recommend entry, but only while topicPage is 1. It then clears topicPage and appends the list
 * entry to topicItems. On failure it shows the error text and passes the details to ErrorUtils.
 */
package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.model.RecordAlbum;

class InterestingMessageHandler extends Handler {
		final FindInterestingActivity activity;
		InterestingMessageHandler(FindInterestingActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			ResultHolder result = (ResultHolder) msg.obj;
			if (result.code == 0) {
				activity.emptyText.setVisibility(View.GONE);
				activity.moreTopicsButton.setVisibility(View.VISIBLE);
				
				activity.topicMap = (HashMap<String, Object>)result.data;
				// The recommend entry is read on every success but used only inside the topicPage
				// check below.
				RecordAlbum topic = (RecordAlbum)activity.topicMap.get("recommend");
				if (activity.topicPage == 1) {
					// Whether the user is already interested decides which of the two today
					// buttons is visible.
					if (topic.isInterested == true) {
						activity.todayCommentButton.setVisibility(View.VISIBLE);
						activity.todayTopicButton.setVisibility(View.GONE);
					} else {
						activity.todayCommentButton.setVisibility(View.GONE);
						activity.todayTopicButton.setVisibility(View.VISIBLE);
					}
					activity.todayTopicId = topic.id;
					// The title is the topic title followed by its join count in brackets.
					String title = topic.title + "[" + topic.joinCount + "人参与] ";
					activity.topicEmptyText.setText(title);
					activity.topicCountText.setText("发起人:" + topic.createUserName);
					// A non-null return is shown at once; otherwise InterestingImageCallback sets
					// the image when it loads.
					Drawable image = activity.drawableLoader.loadDrawable(topic.displayPhotoBigUrl, activity, true, new InterestingImageCallback(this));
					if (image != null) {
						activity.topicImage.setImageDrawable(image);
					}
					activity.topicImage.setOnClickListener(new ThemeClickListener(this, topic));
				}
				// Setting topicPage to 0 after every success makes later pages skip the header.
				activity.topicPage = 0;
				
				ArrayList<RecordAlbum> items = (ArrayList<RecordAlbum>)activity.topicMap.get("list");
				if (items.size() > 0) {
					// The offset grows by a fixed 10 per non-empty batch, not by the batch size:
					// 0, then 10, 20, 30.
					if (activity.topicOffset != 0) {
						activity.topicOffset += 10;
					} else {
						activity.topicOffset = 10;
					}
					activity.topicItems.addAll(items);
					activity.topicAdapter.notifyDataSetChanged();
				} else {
					Toast.makeText(activity, "没有更多数据", Toast.LENGTH_SHORT).show();
				}
			} else {
				activity.emptyText.setVisibility(View.GONE);
				activity.moreTopicsButton.setVisibility(View.VISIBLE);
				Toast.makeText(activity, result.text, Toast.LENGTH_SHORT).show();
				ErrorUtils.showMessage(result.label, activity);
			}
		}
	}
