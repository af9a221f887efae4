/*
 * Main-thread handler that opens RecordSearchResultPhotoListActivity in one of two modes: message
 * 1 passes the activity's time range and group title, message 117 passes its keyword; both add the
 * user_encode_id preference as "urlencode".
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lorretix.apps.comm.data.PrefsUtils;

class SearchResultHandler extends Handler {
	final RecordSearchActivity activity;

	SearchResultHandler(RecordSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// search by time range
		case 1:
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("starttime", String.valueOf(activity.startTime));
			bundle.putString("endtime", String.valueOf(activity.endTime));
			bundle.putString("urlencode", PrefsUtils.getString(activity,
					"user_encode_id"));
			bundle.putString("titletime", activity.groupTitle);
			intent.putExtras(bundle);
			intent.setClass(activity,
					RecordSearchResultPhotoListActivity.class);
			activity.startActivity(intent);
			break;
		// search by keyword
		case 117:
			// The search box is cleared before leaving, so returning shows an empty input.
			activity.searchInput.setText("");
			Intent intent1 = new Intent();
			// The extra key is spelled "keyworld"; the receiving screen must read that exact key.
			intent1.putExtra("keyworld", activity.keyword);
			intent1.putExtra("urlencode", PrefsUtils.getString(activity,
					"user_encode_id"));
			intent1.setClass(activity,
					RecordSearchResultPhotoListActivity.class);
			activity.startActivity(intent1);
			break;

		}

	}
}
