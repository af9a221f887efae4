/*
 * Dialog button handler that only dismisses the dialog; the activity reference it keeps is not
 * read in this class.
 */
package com.lorretix.apps.record.ui;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	
	final PhotoThemeTakeActivity activity;
	
	CancelDialogListener( PhotoThemeTakeActivity activity ) {
		this.activity = activity;
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content
	 * .DialogInterface, int)
	 */
	@Override
	public void onClick( DialogInterface dialog, int which ) {
		dialog.dismiss();
	}
	
}
