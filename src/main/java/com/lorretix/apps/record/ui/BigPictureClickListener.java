/*
 * Opens PhotoActivity with the activity's subject as the bigPictureUrl extra when the picture is
 * clicked.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.analytics.agent.AnalyticsTracker;

class BigPictureClickListener implements View.OnClickListener {

	final OtherUserFirstListItemActivity activity;
	
	BigPictureClickListener(OtherUserFirstListItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// subject is the origin_url that FirstListItemHandler stores. When it is null or empty, a
		// toast is shown and nothing opens.
		if (activity.subject == null || activity.subject.equals("")) {
			Toast.makeText(activity, "无照片", Toast.LENGTH_SHORT).show();
			return;
		}
		AnalyticsTracker.onEvent(activity, "点击照片查看大图");

		Intent intent = new Intent(activity, PhotoActivity.class);
		intent.putExtra("bigPictureUrl", activity.subject);
		activity.startActivity(intent);
	}

}
