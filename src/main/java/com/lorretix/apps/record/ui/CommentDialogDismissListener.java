/*
 * Dialog button listener that dismisses the dialog whichever button was pressed, without looking
 * at the which argument.
 */
package com.lorretix.apps.record.ui;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class CommentDialogDismissListener implements OnClickListener {
	final CommentListActivity activity;

	CommentDialogDismissListener(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
	}

}
