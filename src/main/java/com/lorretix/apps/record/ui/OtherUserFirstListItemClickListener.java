/*
 * Opens OtherUserFirstListItemActivity for the clicked row, passing the record's first_id, its
 * photo id, its title and the viewed user's encoded id.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;

class OtherUserFirstListItemClickListener implements View.OnClickListener {

	final OtherUserFirstListAdapter adapter;
	
	OtherUserFirstListItemClickListener(OtherUserFirstListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	private final int position;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The position is captured at bind time and looked up in the activity's current items list
		// on click.
		intent.putExtra("first_id", adapter.activity.items.get(position).get("first_id"));
		intent.putExtra("photo_id", adapter.activity.items.get(position).get(
				"firstphoto_id"));
		// user_encode_id comes from the activity's otherEncodeId, not from the row's own
		// user_encode_id entry.
		intent.putExtra("user_encode_id", adapter.activity.otherEncodeId);
		intent.putExtra("title", adapter.activity.items.get(position).get("firsttitle"));
		intent.setClass(adapter.activity, OtherUserFirstListItemActivity.class);
		this.adapter.activity.startActivity(intent);
	}

}
