/*
 * Drives the account screens under Robolectric against the backend reached through RecordApi. It
 * covers registering and logging in by e-mail, a login started from a register screen that hands
 * its result back, the empty-field and wrong-password errors, and two third-party sign-ins. Each
 * test clicks real views and reads which activity the screen started next. It then checks the
 * prefs the app wrote (login_string, nickname, baby_birthday) and that the backend still accepts
 * the stored login_string.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.AppTestBase;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.api.RecordApi;
import com.lorretix.apps.record.model.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3 register by e-mail, J4 log in by e-mail, J5 third-party sign-in through the stand-in. */
public class AccountTest extends AppTestBase {
	/**
	 * Opens InitActivity, clicks the given button and asserts that the started intent targets cls.
	 * It then starts cls with that same intent, so any extras InitActivity put on it reach the
	 * screen under test.
	 */
	private static <T extends Activity> T fromInit(Class<T> cls, int button) {
		InitActivity init = start(InitActivity.class);
		init.findViewById(button).performClick();
		Intent next = shadowOf(init).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return start(cls, next);
	}

	private static void type(Activity a, int field, String text) {
		((EditText) a.findViewById(field)).setText(text);
	}

	/** The stored login_string is one the backend knows, for the given user name. */
	private static void assertLoggedInAs(String name) {
		// A null first argument asks by login string alone. A code of 0 means the backend knew the
		// stored string, and on any other code r.text becomes the assertion message.
		ResultHolder r = RecordApi.getInstance().getUserInfo(null, PrefsUtils.getString(app(), "login_string"));
		assertEquals(r.text, 0, r.code);
		assertEquals(name, PrefsUtils.getString(app(), "nickname"));
	}

	@Test
	public void registerStoresUserAndAsksForBabyInfo() {
		RegisterActivity a = fromInit(RegisterActivity.class, R.id.reg);
		// System.nanoTime makes the address different on each run, so the backend never finds it
		// already registered.
		String email = "new" + System.nanoTime() + "@example.com";
		type(a, R.id.register_input_email, email);
		type(a, R.id.register_input_password, "pw1");
		a.findViewById(R.id.register_button).performClick();
		assertEquals(BabyInfoActivity.class.getName(), nextStarted(a).getComponent().getClassName());
		assertLoggedInAs(email.substring(0, email.indexOf('@')));
		// Logging in again with the same address and password shows that the account exists on the
		// backend and not only in the prefs.
		assertEquals(0, RecordApi.getInstance().login(email, "pw1").code);
	}

	@Test
	public void loginStoresUserAndOpensMain() {
		UserInfo u = newUser("1704067200");
		String email = u.userName + "@example.com";
		LoginActivity a = fromInit(LoginActivity.class, R.id.login);
		type(a, R.id.email, email);
		type(a, R.id.password, "secret");
		a.findViewById(R.id.loginBtn).performClick();
		assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
		assertLoggedInAs("Mum");
		assertEquals("1704067200", PrefsUtils.getString(app(), "baby_birthday"));
	}

	@Test
	public void loginForATCallerReturnsToItThenMain() {
		UserInfo u = newUser("1704067200");
		// With the extra "t" set to true, the flow below expects LoginActivity to finish with
		// RESULT_OK and RegisterActivity to open the main screen once it gets that result.
		Intent fromMain = new Intent(app(), RegisterActivity.class).putExtra("t", true);
		RegisterActivity r = start(RegisterActivity.class, fromMain);
		r.findViewById(R.id.login_layout).performClick();
		Intent toLogin = shadowOf(r).getNextStartedActivity();
		LoginActivity a = start(LoginActivity.class, toLogin);
		type(a, R.id.email, u.userName + "@example.com");
		type(a, R.id.password, "secret");
		a.findViewById(R.id.loginBtn).performClick();
		// The login reply arrives asynchronously, so the test polls until the activity is
		// finishing before it reads the result code.
		waitFor(a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// Robolectric does not pass results between activities here, so the result is handed to
		// RegisterActivity by hand, together with the intent it started.
		shadowOf(r).receiveResult(toLogin, Activity.RESULT_OK, shadowOf(a).getResultIntent());
		assertEquals(MainActivity.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
		assertLoggedInAs("Mum");
	}

	@Test
	public void loginWithEmptyEmailSaysSo() {
		LoginActivity a = start(LoginActivity.class);
		type(a, R.id.password, "secret");
		a.findViewById(R.id.loginBtn).performClick();
		// The empty-field check runs on the click itself, before any request, which is why the
		// toast can be read at once and no activity has been started.
		assertEquals("邮箱不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void loginWithWrongPasswordShowsServerMessage() {
		UserInfo u = newUser(null);
		LoginActivity a = start(LoginActivity.class);
		type(a, R.id.email, u.userName + "@example.com");
		type(a, R.id.password, "wrong");
		a.findViewById(R.id.loginBtn).performClick();
		// The server's message only arrives after a round trip, so the test waits for the toast. A
		// null login_string afterwards shows that nothing is stored on a failed login.
		waitFor(() -> "Wrong e-mail or password".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, PrefsUtils.getString(app(), "login_string"));
	}

	@Test
	public void sinaSignInBindsAccountAndLogsIn() {
		LoginActivity a = start(LoginActivity.class);
		// This button signs in through a third party: the stored nickname gets the prefix "sina_",
		// and the backend accepts the login string that was saved.
		a.findViewById(R.id.log_in_two).performClick();
		assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
		assertTrue(PrefsUtils.getString(app(), "nickname").startsWith("sina_"));
		assertLoggedInAs(PrefsUtils.getString(app(), "nickname"));
	}

	@Test
	public void tencentRegisterBindsAccountAndAsksForBabyInfo() {
		RegisterActivity a = start(RegisterActivity.class);
		// Same check for register_share_tx, whose nickname starts with "tx_". Coming from the
		// register screen, it leads to BabyInfoActivity instead of the main screen.
		a.findViewById(R.id.register_share_tx).performClick();
		assertEquals(BabyInfoActivity.class.getName(), nextStarted(a).getComponent().getClassName());
		assertTrue(PrefsUtils.getString(app(), "nickname").startsWith("tx_"));
		assertLoggedInAs(PrefsUtils.getString(app(), "nickname"));
	}
}
