/*
 * Handles registration results on the UI thread. For what 1, which RegisterThread sends, it first
 * closes the progress dialog; what 2 follows the same flow without touching the dialog. On code 0
 * it saves the returned user and shows a success toast. The screen then either opens baby info for
 * a result or finishes with RESULT_OK.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.model.UserInfo;

class RegisterResultHandler extends Handler {
    final RegisterActivity activity;

    RegisterResultHandler(RegisterActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            this.activity.progressDialog.dismiss();
            ResultHolder holder = (ResultHolder) msg.obj;
            switch (holder.code) {
                case 0:
                    UserInfo user = (UserInfo) holder.data;
                    this.activity.saveUser(user);
                    Toast.makeText(this.activity, "注册成功", Toast.LENGTH_SHORT).show();
                    // A null or empty babyBirthday sends the user to fill it in under request code
                    // 0; otherwise registration is complete and the caller gets RESULT_OK.
                    if (user.babyBirthday == null || user.babyBirthday.equals("")) {
                        this.activity.startActivityForResult(new Intent(this.activity, BabyInfoActivity.class), 0);
                        return;
                    } else {
                        this.activity.setResult(Activity.RESULT_OK);
                        this.activity.finish();
                        return;
                    }
                default:
                    // Any non-zero code shows the error label and the holder's text through the
                    // activity, and the screen stays open.
                    ErrorUtils.showMessage(holder.label, this.activity);
                    this.activity.showMessage(holder.text);
                    return;
            }
        } else if (msg.what == 2) {
            ResultHolder holder2 = (ResultHolder) msg.obj;
            switch (holder2.code) {
                case 0:
                    UserInfo user2 = (UserInfo) holder2.data;
                    this.activity.saveUser(user2);
                    Toast.makeText(this.activity, "注册成功", Toast.LENGTH_SHORT).show();
                    if (user2.babyBirthday == null || user2.babyBirthday.equals("")) {
                        this.activity.startActivityForResult(new Intent(this.activity, BabyInfoActivity.class), 0);
                        return;
                    } else {
                        this.activity.setResult(Activity.RESULT_OK);
                        this.activity.finish();
                        return;
                    }
                default:
                    ErrorUtils.showMessage(holder2.label, this.activity);
                    this.activity.showMessage(holder2.text);
                    return;
            }
        }
    }
}
