/*
 * Handles the result of a baby-info save on the UI thread. For message 1 it dismisses the
 * activity's progress dialog. On result code 0 it copies the edited fields into preferences,
 * confirms with a toast and finishes with RESULT_OK; any other code reports the holder's label and
 * text.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.model.Gender;

class BabyInfoSaveHandler extends Handler {

	final BabyInfoEditActivity activity;

	BabyInfoSaveHandler(BabyInfoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		// Other message codes are ignored, and the progress dialog is left showing.
		if (message.what == 1) {
			activity.progressDialog.dismiss();
			ResultHolder resultHolder = (ResultHolder) message.obj;
			switch (resultHolder.code) {
			case 0:
				// The nickname is stored only when the activity allowed editing it, so a read-only
				// nickname keeps its stored value.
				if (activity.nicknameEditable) {
					PrefsUtils.putString(activity, "nickname",
							activity.nickname);
				}
				PrefsUtils.putString(activity, "baby_name",
						activity.babyName);
				PrefsUtils.putString(activity, "baby_birthday",
						activity.birthday);
				// Gender is stored as the string boy, girl or none; any other value writes no
				// baby_sex key and leaves the previous one in place.
				if (activity.sex == Gender.BOY) {
					PrefsUtils.putString(activity, "baby_sex",
							"boy");
				} else if (activity.sex == Gender.GIRL) {
					PrefsUtils.putString(activity, "baby_sex",
							"girl");
				} else if (activity.sex == Gender.NONE) {
					PrefsUtils.putString(activity, "baby_sex",
							"none");
				}
				Toast.makeText(activity, "修改信息成功", Toast.LENGTH_SHORT).show();
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
				break;
			default:
				ErrorUtils.showMessage(resultHolder.label, activity);
				Toast.makeText(activity, resultHolder.text, Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

}
