/*
 * Handles a tap on a comment author's avatar by recording an analytics event and then opening
 * OtherUserRecordInfomationActivity for that author.
 */
package com.lorretix.apps.record.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.record.model.RecordComment;
import com.lorretix.apps.record.ui.OtherUserRecordInfomationActivity;

class CommentAvatarClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
    private final RecordComment comment;
    

	CommentAvatarClickListener(CommentAdapter adapter, RecordComment comment) {
		this.adapter = adapter;
        this.comment = comment;
	}

	@Override
	public void onClick(View v) {
    	AnalyticsTracker.trackEvent(this.adapter.context, "点击用户头像");
    	Intent intent = new Intent(adapter.context, OtherUserRecordInfomationActivity.class);
        // The author id is passed under the extra key "user_encode_id", and the receiving screen
        // must use that same key to read it.
        intent.putExtra("user_encode_id", comment.authorId);
        adapter.context.startActivity(intent);
    }
}
