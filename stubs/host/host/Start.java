/*
 * Starts the backend, points the app's API properties at it, optionally logs in, then follows
 * started intents from the launcher activity, printing the visible texts of each screen and of
 * every visible tab, up to ten screens.
 */
package host;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import backend.BackendServer;

import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.RecordApi;
import com.lorretix.apps.record.model.Gender;
import com.lorretix.apps.record.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** Stand-in for the device: runs the backend and the launcher activity, prints each screen reached; [--login email password]. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	public static void main(String[] a) {
		// the test runs in Robolectric's own class loader: hand the arguments on as a property
		System.setProperty("start.args", String.join(" ", a));
		Result r = JUnitCore.runClasses(Start.class);
		r.getFailures().forEach(f -> System.err.println(f.getTrace()));
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		BackendServer server = BackendServer.start(0);
		String base = server.baseUrl();
		System.setProperty("record.api.url", base + "/api/api.php");
		System.setProperty("record.upload.url", base + "/api/api.php");
		System.setProperty("record.photo.upload.url", base + "/api/api.php?action=photo_ApiPhotoAction_upload");
		System.out.println("backend: " + base);
		String[] args = System.getProperty("start.args", "").split(" ");
		if (args.length == 3 && args[0].equals("--login"))
			storeLogin(args[1], args[2]);

		Activity current = Robolectric.buildActivity(
				Class.forName("com.lorretix.apps.record.ui.LoaddingActivity").asSubclass(Activity.class)).setup().get();
		List<Activity> seen = new ArrayList<>();
		while (current != null && seen.size() < 10) {
			seen.add(current);
			Intent next = null;
			// A screen counts as the last one when no activity is started within 30 idle rounds of
			// about 100 ms each.
			for (int i = 0; i < 30 && next == null; i++) {
				Thread.sleep(100);
				ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
				next = shadowOf(current).getNextStartedActivity();
			}
			System.out.println("== " + current.getClass().getSimpleName());
			print(current.getWindow().getDecorView(), "  ");
			if (current instanceof TabActivity) {
				// a user taps each tab in turn
				TabHost tabs = ((TabActivity) current).getTabHost();
				for (int i = 0; i < tabs.getTabWidget().getTabCount(); i++) {
					if (tabs.getTabWidget().getChildTabViewAt(i).getVisibility() != View.VISIBLE)
						continue;
					tabs.setCurrentTab(i);
					for (int j = 0; j < 20; j++) {
						Thread.sleep(100);
						ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
					}
					System.out.println("== " + current.getClass().getSimpleName() + ", tab " + i + ": "
							+ ((TabActivity) current).getLocalActivityManager().getCurrentActivity().getClass().getSimpleName());
					print(tabs.getCurrentView(), "  ");
				}
			}
			current = next == null ? null : Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		}
		server.stop();
	}

	static void storeLogin(String email, String password) {
		RecordApi api = RecordApi.getInstance();
		ResultHolder r = api.login(email, password);
		if (r.code != 0) {
			// first use: register, with a baby born a year ago, as the app's register and baby screens do
			r = api.register(email, password);
			UserInfo u = (UserInfo) r.data;
			if (u != null)
				api.setBabyInfo(email, "Baby", String.valueOf(System.currentTimeMillis() / 1000 - 365 * 86400), Gender.GIRL, u.loginString);
			r = api.login(email, password);
		}
		UserInfo u = (UserInfo) r.data;
		if (u == null)
			throw new IllegalStateException("login failed: " + r.text);
		PrefsUtils.putString(RuntimeEnvironment.getApplication(), "baby_name", u.babyName);
		PrefsUtils.putString(RuntimeEnvironment.getApplication(), "baby_birthday", u.babyBirthday);
		PrefsUtils.putString(RuntimeEnvironment.getApplication(), "login_string", u.loginString);
		PrefsUtils.putString(RuntimeEnvironment.getApplication(), "user_encode_id", u.encodeId);
		PrefsUtils.putString(RuntimeEnvironment.getApplication(), "nickname", u.userName);
	}

	static void print(View v, String indent) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			System.out.println(indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i), indent);
	}
}
