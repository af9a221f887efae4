/*
 * Handles the result of the baby-info submission on the UI thread. Code 0 saves preferences, shows
 * a success toast, and then either restarts into MainActivity or hands a result back to the
 * caller. Any other code reports the error label and text.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;

class BabyInfoHandler extends Handler {
	final BabyInfoActivity activity;
	
	BabyInfoHandler(BabyInfoActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message) {
		int what = message.what;
		// Only what 1 is handled, and only in that branch is the progress dialog dismissed.
		if (what == 1) {
			activity.progressDialog.dismiss();
			ResultHolder result = (ResultHolder)message.obj;
			int code = result.code;
			switch (code) {
			case 0: {
				activity.savePreferences();
				
				Toast.makeText(activity, "完善信息成功", Toast.LENGTH_SHORT).show();
				
				// When extra t is absent or false, the ExitApp broadcast is sent before
				// MainActivity starts. When t is true, the caller instead receives RESULT_OK with
				// t set to false.
				if (activity.getIntent().getBooleanExtra("t", false) == false) {
					Intent intent = new Intent();
					intent.setAction("ExitApp");
					activity.sendBroadcast(intent);
					
					Intent mainIntent = new Intent(activity, MainActivity.class);
	        	    activity.startActivity(mainIntent);
	        	    
	        	    activity.finish();
				} else {
					Intent intent = new Intent();
					intent.putExtra("t", false);
					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();
				}
				break;
			}
			default: {
				// Any nonzero code passes the label to ErrorUtils and the text to the activity's
				// own showMessage.
				ErrorUtils.showMessage(result.label, activity);
				activity.showMessage(result.text);
				break;
			}
			}//code
		}
	}
}
