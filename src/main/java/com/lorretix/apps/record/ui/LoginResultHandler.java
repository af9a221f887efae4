/*
 * Handles a login result carried as a ResultHolder in msg.obj, after hiding any progress dialog.
 * On code 0 it saves the UserInfo and toasts success. It then either broadcasts ExitApp and opens
 * MainActivity, or, when the intent's t extra is true, returns RESULT_OK to the caller. Any other
 * code is shown through ErrorUtils and toasted.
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

class LoginResultHandler extends Handler {

	LoginResultHandler(LoginActivity activity) {
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		ResultHolder rh = (ResultHolder) msg.obj;
		switch (rh.code) {
		case 0:
			UserInfo userInfo = (UserInfo) rh.data;
			activity.saveLoginInfo(userInfo);
			Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
			// t defaults to false, so a launch without that extra takes the ExitApp and
			// MainActivity path.
			if (!activity.getIntent().getBooleanExtra("t", false)) {
				Intent intent = new Intent();
				intent.setAction("ExitApp");
				activity.sendBroadcast(intent);
				intent = new Intent(activity, MainActivity.class);
				activity.startActivity(intent);
				activity.finish();
			}else{
				Intent intent = new Intent();
				// This branch is reached only when t is true, so the caller gets t set to true.
				intent.putExtra("t", activity.getIntent().getBooleanExtra("t", false));
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
			break;
		default:
			ErrorUtils.showMessage(rh.label, activity);
			Toast.makeText(activity, rh.text, Toast.LENGTH_SHORT).show();
			break;
		}
	}
	
	final LoginActivity activity;
}
