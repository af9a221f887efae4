/*
 * Handles a RecordFetchThread reply on this handler's thread. It dismisses the adapter's
 * progressDialog, re-enables the pressed button, and on code 0 swaps which of the two buttons is
 * visible and sets user.iFollowIt. A buttonIndex of 1 means primaryButton was pressed; any other
 * value means secondaryButton.
 */
package com.lorretix.apps.record.ui.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.model.RecordUser;

class RecordToggleHandler extends Handler {
	final FollowedAdapter host;

	private final int buttonIndex;

	private final Button primaryButton;

	private final Button secondaryButton;

	private final RecordUser user;

	RecordToggleHandler(FollowedAdapter host, int buttonIndex, Button primaryButton, Button secondaryButton, RecordUser user) {
		this.host = host;
		this.buttonIndex = buttonIndex;
		this.primaryButton = primaryButton;
		this.secondaryButton = secondaryButton;
		this.user = user;
	}

	@Override
	public void handleMessage(Message msg) {
		if (host.progressDialog != null) {
			host.progressDialog.dismiss();
		}
		if (buttonIndex == 1) {
			primaryButton.setEnabled(true);
		} else {
			secondaryButton.setEnabled(true);
		}
		// Only what 1 is handled; any other message ends after the dialog and button reset above.
		switch (msg.what) {
			case 1:
				ResultHolder result = (ResultHolder) msg.obj;
				switch (result.code) {
					case 0:
						// Success: swap which of the two buttons is shown
						if (buttonIndex == 1) {
							user.iFollowIt = 1;
							secondaryButton.setVisibility(View.VISIBLE);
							primaryButton.setVisibility(View.GONE);
						} else {
							user.iFollowIt = 0;
							primaryButton.setVisibility(View.VISIBLE);
							secondaryButton.setVisibility(View.GONE);
						}
						break;
					// Any non-zero code, such as -1 or -2 from RecordFetchThread, leaves
					// visibility and iFollowIt unchanged. It reports result.label through
					// ErrorUtils and result.text as a short toast.
					default:
						if (buttonIndex == 1) {
							primaryButton.setEnabled(true);
						} else {
							secondaryButton.setEnabled(true);
						}
						ErrorUtils.showMessage(result.label, host.context);
						Toast.makeText(host.context, result.text, Toast.LENGTH_SHORT).show();
				}
		}
	}
}
