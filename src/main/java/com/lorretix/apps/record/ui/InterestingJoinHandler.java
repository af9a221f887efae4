/*
 * Handles the reply to a like request. It dismisses the activity's progress dialog if one exists
 * and re-enables both row buttons. On code 0 it shows the secondary (cancel) button and hides the
 * primary one, the reverse of InterestingCancelHandler. Other codes leave visibility unchanged and
 * report holder.label through ErrorUtils.showMessage, plus a short toast of holder.text.
 */
package com.lorretix.apps.record.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;

class InterestingJoinHandler extends Handler {
    private final Button button1;

    private final Button button2;

    InterestingJoinHandler(FindInterestingActivity activity, Button button1, Button button2) {
        this.activity = activity;
        this.button1 = button1;
        this.button2 = button2;
    }

    @Override
    public void handleMessage(Message msg) {
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
        this.button1.setEnabled(true);
        this.button2.setEnabled(true);

        // Only message 1 carries a ResultHolder; any other what just ends the wait.
        if (msg.what == 1) {
            ResultHolder holder = (ResultHolder) msg.obj;
            switch (holder.code) {
                case 0:
                    this.button2.setVisibility(View.VISIBLE);
                    this.button1.setVisibility(View.GONE);
                    break;
                default:
                    this.button1.setEnabled(true);
                    ErrorUtils.showMessage(holder.label, this.activity);
                    Toast.makeText(this.activity, holder.text, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }


    final FindInterestingActivity activity;
}
