/*
 * Click listener that finishes the single-photo activity it was built with, closing that screen on
 * any tap.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import android.view.View.OnClickListener;

class SinglePhotoCloseListener implements OnClickListener{
	final RecordSinglePhoto activity;
	SinglePhotoCloseListener(RecordSinglePhoto activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
