/*
 * Item click listener for RecordListActivity; its onItemClick body is empty, so row taps routed
 * here have no effect.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import android.widget.AdapterView;

public class RecordListItemClickListener implements AdapterView.OnItemClickListener {
	final RecordListActivity activity;

	public RecordListItemClickListener(RecordListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
	}

}
