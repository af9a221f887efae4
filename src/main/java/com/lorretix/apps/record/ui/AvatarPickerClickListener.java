/*
 * Click handler that opens an action dialog listing the activity's dialogOptions and hands the
 * picked item to AvatarPickerItemListener.
 */
package com.lorretix.apps.record.ui;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;

class AvatarPickerClickListener implements View.OnClickListener {
	
	final RecordActivity activity;

	AvatarPickerClickListener( RecordActivity activity ) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick( View v ) {
		AlertDialog.Builder builder = new AlertDialog.Builder( activity );
		builder.setTitle( "操作" );
		// Storage state is read once, when the dialog opens, and the item listener reuses that
		// value.
		final String storageState = Environment.getExternalStorageState();
		// A fresh buffer is set on each click, so the camera branch appends its path to an empty
		// buffer and not to one left from an earlier pick.
		activity.photoPath = new StringBuffer();
		builder.setItems( RecordActivity.dialogOptions, new AvatarPickerItemListener(
				this, storageState ) );
		builder.create().show();
	}

}
