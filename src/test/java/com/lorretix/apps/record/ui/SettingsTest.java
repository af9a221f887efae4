/*
 * Covers the settings screen and its push and privacy sub-screens by clicking rows and reading
 * what each row starts or stores. confirm presses the positive button of the latest dialog and
 * idles the main looper, so the dialog's effects land before the asserts. nextIntent and next read
 * the intent that a row click started. next names it by component class or, for implicit intents,
 * by action.
 */
package com.lorretix.apps.record.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.lorretix.apps.comm.config.AppPaths;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.record.AppTestBase;
import com.lorretix.apps.record.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J27 settings, J28 push settings, J29 privacy settings. */
public class SettingsTest extends AppTestBase {
	private static void confirm() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Intent nextIntent(SettingActivity s, int row) {
		s.findViewById(row).performClick();
		return shadowOf(s).getNextStartedActivity();
	}

	private static String next(SettingActivity s, int row) {
		Intent i = nextIntent(s, row);
		// Implicit intents such as the share chooser have no component, so their action is
		// returned instead.
		return i.getComponent() != null ? i.getComponent().getClassName() : i.getAction();
	}

	@Test
	public void switchAccountLogsOutToLogin() {
		logIn(newUser("1704067200"));
		SettingActivity s = start(SettingActivity.class);
		s.findViewById(R.id.setting_switch_account).performClick();
		confirm();
		assertEquals(LoginActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
		// Switching account clears the stored login string and the stored baby birthday.
		assertNull(PrefsUtils.getString(app(), "login_string"));
		assertNull(PrefsUtils.getString(app(), "baby_birthday"));
		assertTrue(s.isFinishing());
	}

	@Test
	public void clearCacheEmptiesTheCacheFolder() throws Exception {
		File dir = new File(AppPaths.cacheDir, "img");
		// mkdirs returns false when the folder already exists, and isDirectory accepts that case.
		assertTrue(dir.mkdirs() || dir.isDirectory());
		File f = new File(dir, "a.jpg");
		assertTrue(f.createNewFile());
		SettingActivity s = start(SettingActivity.class);
		s.findViewById(R.id.setting_clear).performClick();
		confirm();
		// waitFor polls until the completion toast appears; the file and its folder must both be
		// gone by then.
		waitFor(() -> "清理完成".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(f.exists());
		assertFalse(dir.exists());
	}

	@Test
	public void rowsOpenShareRateHelpAndAbout() {
		SettingActivity s = start(SettingActivity.class);
		assertEquals(Intent.ACTION_CHOOSER, next(s, R.id.setting_share));
		s.findViewById(R.id.setting_rate).performClick();
		assertEquals("market://details?id=" + s.getPackageName(), shadowOf(s).getNextStartedActivity().getDataString());
		s.findViewById(R.id.setting_feedback).performClick();
		assertEquals(HelpActivity.class.getName(), next(s, R.id.setting_help));
		assertEquals(AboutActivity.class.getName(), next(s, R.id.setting_about));
		// The back buttons are clicked only so that their handlers run; nothing is asserted about
		// them.
		start(HelpActivity.class).findViewById(R.id.back).performClick();
		start(AboutActivity.class).findViewById(R.id.openaccount_btn_back).performClick();
	}

	@Test
	public void pushSettingsAreSent() {
		logIn(newUser("1704067200"));
		SettingActivity s = start(SettingActivity.class);
		SettingSystemActivity a = start(SettingSystemActivity.class, nextIntent(s, R.id.setting_system));
		a.findViewById(R.id.check_alert_record).performClick();
		assertTrue(((CheckBox) a.findViewById(R.id.check_alert_record)).isChecked());
		// One click both ticks the box and writes alert_record to the preferences.
		assertTrue(PrefsUtils.getBooleanDefault(app(), "alert_record"));
		// This button submits the push settings; waitFor polls until the success toast appears.
		a.findViewById(R.id.btn_clear_cache).performClick();
		waitFor(() -> "参数提交成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void privacySwitchesAreStored() {
		SettingActivity s = start(SettingActivity.class);
		SettingPrivateActivity a = start(SettingPrivateActivity.class, nextIntent(s, R.id.setting_private));
		a.findViewById(R.id.setting_check_private).performClick();
		a.findViewById(R.id.setting_check_show).performClick();
		assertTrue(PrefsUtils.getBooleanDefault(app(), "photo_private"));
		assertTrue(PrefsUtils.getBooleanDefault(app(), "photo_show"));
		// A second click on the show switch turns it off again, and the preference follows.
		a.findViewById(R.id.setting_check_show).performClick();
		assertFalse(((CheckBox) a.findViewById(R.id.setting_check_show)).isChecked());
		assertFalse(PrefsUtils.getBooleanDefault(app(), "photo_show"));
	}
}
