/*
 * Item-click listener created with a RecordPhotoListActivity; its onItemClick body is empty, so
 * tapping a row leaves the screen and state unchanged.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

public class PhotoListItemClickListener implements
		OnItemClickListener {
	final RecordPhotoListActivity activity;

	public PhotoListItemClickListener(RecordPhotoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
	}
}
