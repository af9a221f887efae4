/*
 * Applies the result of one follow or unfollow request on the thread that created it, after
 * FansToggleThread posts a message with what 1 and a ResultHolder. It closes the adapter's
 * progress dialog and re-enables the button that toggleFollow disabled. On code 0 it updates the
 * user's iFollowIt and swaps the two buttons. Any other code shows the holder's label through
 * ErrorUtils and its text in a toast.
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

class FansToggleHandler extends Handler {
	private final int actionIndex;
	private final Button primaryButton;
	private final RecordUser user;
	private final Button secondaryButton;
	final FansAdapter host;
	
	FansToggleHandler(FansAdapter host, int actionIndex, Button primaryButton, Button secondaryButton, RecordUser user) {
		super();
		this.host = host;
		this.actionIndex = actionIndex;
		this.primaryButton = primaryButton;
		this.secondaryButton = secondaryButton;
		this.user = user;
	}

	@Override
	public void handleMessage(Message msg) {
		if (this.host.progressDialog != null) {
			this.host.progressDialog.dismiss();
		}
		if (this.actionIndex == 1) {
			this.primaryButton.setEnabled(true);
		} else {
			this.secondaryButton.setEnabled(true);
		}
		// A message with any other what value only closes the dialog and re-enables the button.
		switch (msg.what) {
		case 1: {
			ResultHolder holder = (ResultHolder) msg.obj;
			// Codes -1 (no network) and -2 (exception) from FansToggleThread both fall into the
			// default branch.
			switch (holder.code) {
			case 0: {
				if (actionIndex == 1) {
					this.user.iFollowIt = 1;
					this.secondaryButton.setVisibility(View.VISIBLE);
                    this.primaryButton.setVisibility(View.GONE);
				} else {
					this.user.iFollowIt = 0;
					this.primaryButton.setVisibility(View.VISIBLE);
                    this.secondaryButton.setVisibility(View.GONE);
				}
				break;
			}
			default:
				if (this.actionIndex == 1) {
					this.primaryButton.setEnabled(true);
				} else {
					this.secondaryButton.setEnabled(true);
				}
				ErrorUtils.showMessage(holder.label, this.host.context);
				Toast.makeText(this.host.context, holder.text, Toast.LENGTH_SHORT).show();
				break;
			}
			break;
		}
		default:
			break;
		}
	}
}
