/*
 * Starts a new RelatedClickLoader thread for the clicked related record, so the detail request
 * runs off the UI thread.
 */
package com.lorretix.apps.record.ui;

import android.view.View;

class RelatedAvatarClickListener implements View.OnClickListener {

	final RelatedRecordAdapter adapter;
	
	RelatedAvatarClickListener(RelatedRecordAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	private final int position;

	@Override
	public void onClick(View v) {
		new Thread(new RelatedClickLoader(this, position)).start();
	}

}
