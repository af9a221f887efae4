/*
 * Opens the comment list for the row at the stored position, taking the photo id from the
 * "imgphotoid" key of that row's map in photoList.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;

import java.util.Map;

class AlbumCommentClickListener implements View.OnClickListener {

	private final int position;

	final RecordAlbumAdapter adapter;

	AlbumCommentClickListener(RecordAlbumAdapter recordAlbumAdapter, int position) {
		this.adapter = recordAlbumAdapter;
		this.position = position;
	}

	public void onClick(View view) {
		Intent intent = new Intent();
		// With a null photoList the screen opens without a photo_id; a missing key throws on
		// toString.
		if (adapter.activity.photoList != null) {
			 intent.putExtra("photo_id", ((Map) adapter.activity.photoList.get(position))
			 .get("imgphotoid").toString());
		}
		intent.setClass(adapter.activity , CommentListActivity.class);
		adapter.activity.startActivity(intent);
	}
}
