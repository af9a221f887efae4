/*
 * Fills in the baby's name, birthday and sex on BabyInfoActivity and BabyInfoEditActivity, saves,
 * and checks both the user the backend returns on a fresh login and the values kept in prefs.
 * Three routes are covered: the first-time screen opened directly, the same screen reached from
 * the record tab of MainActivity, and editing from SettingActivity, which also changes the user's
 * own name. On the record-tab route, the saved result makes MainActivity start a fresh main screen
 * and finish itself.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.AppTestBase;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.api.RecordApi;
import com.lorretix.apps.record.model.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6 baby info the first time, J7 editing it from the settings: both saved to the backend and the prefs. */
public class BabyInfoTest extends AppTestBase {
	/** Picks the date in the birthday picker the screen opens. */
	private static void pickBirthday(Activity a, int year, int month, int day) {
		// Clicking the birthday text opens a DatePickerDialog. The month given to updateDate is
		// zero-based, as in the platform API, so (2023, 4, 6) means 6 May 2023.
		a.findViewById(R.id.profile_tv_birthday).performClick();
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		d.updateDate(year, month, day);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the dialog's date callback, so the screen holds the new date
		// before save is clicked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The user as the backend now holds it. */
	private static UserInfo onServer(UserInfo u) {
		// A fresh login returns the user as the backend stores it, apart from anything the app
		// cached. The password "secret" is the one the other tests also use for users from
		// newUser.
		ResultHolder r = RecordApi.getInstance().login(u.userName + "@example.com", "secret");
		assertEquals(r.text, 0, r.code);
		return (UserInfo) r.data;
	}

	@Test
	public void firstBabyInfoIsSavedAndRecordTabOpens() {
		UserInfo u = logIn(newUser(null));
		BabyInfoActivity a = start(BabyInfoActivity.class);
		((EditText) a.findViewById(R.id.profile_et_last_name)).setText("Tom");
		pickBirthday(a, 2023, 4, 6);
		a.findViewById(R.id.gender_rb_male).performClick();
		a.findViewById(R.id.profile_btn_save).performClick();
		assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
		UserInfo s = onServer(u);
		assertEquals("Tom", s.babyName);
		assertEquals("boy", s.babySex);
		// The test does not fix the birthday format; it only requires the prefs value to equal the
		// backend's.
		assertEquals(PrefsUtils.getString(app(), "baby_birthday"), s.babyBirthday);
		// The screen shows 2023-05-06, which confirms that the zero-based month 4 became May.
		assertTrue(texts(a).contains("2023-05-06"));
		MainActivity m = start(MainActivity.class);
		// Once baby info is saved, tab 0 is current and hosts RecordActivity.
		assertEquals(0, m.getTabHost().getCurrentTab());
		assertTrue(m.getLocalActivityManager().getCurrentActivity() instanceof RecordActivity);
	}

	@Test
	public void fromTheRecordTabSavingBuildsTheMainScreenAgainWithTheRecord() {
		logIn(newUser(null));
		MainActivity m = start(MainActivity.class);
		// For this user, selecting tab 0 starts the baby-info screen as a gate. nextStarted
		// returns that intent, so the test can answer it later.
		m.getTabHost().setCurrentTab(0);
		Intent gate = nextStarted(m);
		BabyInfoActivity a = start(BabyInfoActivity.class, gate);
		((EditText) a.findViewById(R.id.profile_et_last_name)).setText("Tom");
		pickBirthday(a, 2023, 4, 6);
		a.findViewById(R.id.gender_rb_male).performClick();
		a.findViewById(R.id.profile_btn_save).performClick();
		waitFor(a::isFinishing);
		// Hands BabyInfoActivity's result code and intent back to MainActivity by hand.
		// MainActivity then starts a new MainActivity and is finishing, as the asserts below
		// check.
		shadowOf((Activity) m).receiveResult(gate, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
		MainActivity again = start(MainActivity.class, nextStarted(m));
		assertTrue(m.isFinishing());
		assertTrue(again.getLocalActivityManager().getCurrentActivity() instanceof RecordActivity);
	}

	@Test
	public void editFromSettingsSavesBabyInfo() {
		UserInfo u = logIn(newUser("1704067200"));
		// The test sets this pref to "true" before opening settings, and relies on it so that the
		// first-name field is saved as the user name and nickname, checked at the end.
		PrefsUtils.putString(app(), "can_modify_nickname", "true");
		SettingActivity s = start(SettingActivity.class);
		s.findViewById(R.id.setting_info_edit).performClick();
		Intent edit = shadowOf(s).getNextStartedActivity();
		BabyInfoEditActivity a = start(BabyInfoEditActivity.class, edit);
		((EditText) a.findViewById(R.id.profile_et_first_name)).setText("Dad");
		((EditText) a.findViewById(R.id.profile_et_last_name)).setText("Rose");
		// Month 0 is January, so this picks 2 January 2022.
		pickBirthday(a, 2022, 0, 2);
		a.findViewById(R.id.gender_rb_female).performClick();
		a.findViewById(R.id.profile_btn_save).performClick();
		waitFor(a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		UserInfo saved = onServer(u);
		assertEquals("Rose", saved.babyName);
		assertEquals("Dad", saved.userName);
		assertEquals("girl", saved.babySex);
		assertEquals(PrefsUtils.getString(app(), "baby_birthday"), saved.babyBirthday);
		assertEquals("Dad", PrefsUtils.getString(app(), "nickname"));
	}
}
