/*
 * Opens the comment list for the row at a stored position, passing that row's "imgphotoid" map
 * value as photo_id.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;

import java.util.Map;

class AlbumCommentOpenListener implements View.OnClickListener {

	private final int position;

	final RecordAlbumAdapter adapter;

	AlbumCommentOpenListener(RecordAlbumAdapter recordAlbumAdapter, int position) {
		this.adapter = recordAlbumAdapter;
		this.position = position;
	}

	public void onClick(View view) {
		Intent intent = new Intent();
		// String.valueOf turns a missing id into the text "null" instead of throwing; photoList is
		// not null-checked here.
		intent.putExtra("photo_id", String.valueOf(((Map) adapter.activity.photoList.get(position))
		.get("imgphotoid")));
		intent.setClass(adapter.activity.getApplicationContext(), CommentListActivity.class);
		adapter.activity.startActivity(intent);
	}
}
