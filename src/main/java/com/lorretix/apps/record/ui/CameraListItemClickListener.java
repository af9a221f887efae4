/*
 * Item-click handler for the camera screen's list; it keeps the activity, but its click method
 * does nothing.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import android.widget.AdapterView;

public class CameraListItemClickListener implements AdapterView.OnItemClickListener {

	final RecordCameraActivity activity;
	public CameraListItemClickListener(RecordCameraActivity recordCameraActivity){
		this.activity = recordCameraActivity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}
