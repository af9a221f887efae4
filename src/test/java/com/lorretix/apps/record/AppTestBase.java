package com.lorretix.apps.record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendServer;

import com.lorretix.apps.comm.config.AppPaths;
import com.lorretix.apps.comm.data.HashUtil;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.record.api.RecordApi;
import com.lorretix.apps.record.api.RecordManager;
import com.lorretix.apps.record.model.Gender;
import com.lorretix.apps.record.model.PrivacyLevel;
import com.lorretix.apps.record.model.UserInfo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** UI tests: the app's URL settings point at the backend replacement; each test starts as a new install. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static BackendServer server;

	@BeforeClass
	public static void startServer() {
		server = BackendServer.start(0);
		String base = server.baseUrl();
		System.setProperty("record.api.url", base + "/api/api.php");
		System.setProperty("record.upload.url", base + "/api/api.php");
		System.setProperty("record.photo.upload.url", base + "/api/api.php?action=photo_ApiPhotoAction_upload");
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	private Set<Thread> before;

	@Before
	public void forgetPrefs() throws Exception {
		before = Thread.getAllStackTraces().keySet();
		// PrefsUtils, RecordManager and AppPaths keep what they first see for the life of the process
		forget(PrefsUtils.class, "prefs");
		forget(RecordManager.class, "instance", "dbHelper", "photoDao", "recordDao");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppPaths.sdRoot = AppPaths.rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		AppPaths.appRoot = AppPaths.sdRoot + "/.lorretix/";
		AppPaths.cacheDir = AppPaths.appRoot + "cache/";
	}

	/**
	 * Waits (10 s at most) until no thread the test started is running (ended, or waiting as a looper
	 * or a pool does), then runs what they posted, so that no reply lands in the next test.
	 */
	@After
	public void finishThreads() throws Exception {
		long deadline = System.currentTimeMillis() + 10000;
		ThreadGroup app = Thread.currentThread().getThreadGroup(); // not the graphics' RenderThread
		for (Thread t : Thread.getAllStackTraces().keySet())
			while (!before.contains(t) && t.getThreadGroup() == app && t.getState() == Thread.State.RUNNABLE
					&& System.currentTimeMillis() < deadline)
				t.join(10);
		ShadowLooper.idleMainLooper();
	}

	private static void forget(Class<?> c, String... fields) throws Exception {
		for (String name : fields) {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	protected static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Registers a user on the backend; with a birthday the baby is set too. */
	protected static UserInfo newUser(String birthday) {
		ResultHolder r = RecordApi.getInstance().register("u" + System.nanoTime() + "@example.com", "secret");
		assertEquals(r.text, 0, r.code);
		UserInfo u = (UserInfo) r.data;
		if (birthday != null) {
			r = RecordApi.getInstance().setBabyInfo("Mum", "Lily", birthday, Gender.GIRL, u.loginString);
			assertEquals(r.text, 0, r.code);
			u.babyBirthday = birthday;
			u.babyName = "Lily";
		}
		return u;
	}

	/** Stores the user as LoginActivity does. */
	protected static UserInfo logIn(UserInfo u) {
		PrefsUtils.putString(app(), "user_encode_id", u.encodeId);
		PrefsUtils.putString(app(), "login_string", u.loginString);
		PrefsUtils.putString(app(), "baby_name", u.babyName);
		PrefsUtils.putString(app(), "baby_birthday", u.babyBirthday);
		PrefsUtils.putString(app(), "nickname", u.userName);
		return u;
	}

	protected static File newImage() throws Exception {
		File f = File.createTempFile("photo", ".jpg");
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", f);
		return f;
	}

	/** Uploads a public photo for the user through PhotoApi; returns its id. */
	protected static String upload(UserInfo u, String description) throws Exception {
		return upload(u, description, null);
	}

	/** The same, taken at createTs (unix seconds; null for now). */
	protected static String upload(UserInfo u, String description, String createTs) throws Exception {
		ResultHolder r = PhotoApi.getInstance().uploadPhoto(PrivacyLevel.OPEN, 0, 0, null, description,
				newImage().getPath(), null, 1, 0, 0, 0, 0, 0, 0, u.loginString, createTs, null);
		assertEquals(r.text, 0, r.code);
		return ((JSONObject) r.data).getJSONObject("upload_result").getString("photo_id");
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	protected static <T extends Activity> T start(Class<T> cls) {
		return start(cls, new Intent(app(), cls));
	}

	/** Lets background threads and the main looper run until the condition holds (10 s at most). */
	protected static void waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 200; i++) {
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
			if (condition.getAsBoolean())
				return;
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("condition not reached");
	}

	/** The next activity the given one started, waiting for it. */
	protected static Intent nextStarted(Activity a) {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
		return next[0];
	}

	/**
	 * Binds a new cell to item from, whose image is then on disk no more, and at once rebinds it to
	 * item to, as scrolling does; checks that from's image, arriving later, leaves the cell showing
	 * to's. Both images must have been shown, and the screen's DrawableLoader be a new one.
	 */
	protected static void assertLateImageSkipsReboundCell(Adapter adapter, ViewGroup parent, int imageId,
			int from, String fromUrl, int to) throws Exception {
		awaitImageDownloads();
		new File(AppPaths.cacheDir + HashUtil.hash(fromUrl)).delete();
		View cell = adapter.getView(to, adapter.getView(from, null, parent), parent);
		Drawable shown = ((ImageView) cell.findViewById(imageId)).getDrawable();
		awaitImageDownloads();
		assertSame(shown, ((ImageView) cell.findViewById(imageId)).getDrawable());
	}

	private static void awaitImageDownloads() throws InterruptedException {
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getClass().getSimpleName().equals("DrawableThread"))
				t.join(10000);
		ShadowLooper.idleMainLooper();
	}

	/** Every visible text on the activity's screen, one per line. */
	protected static String texts(Activity a) {
		StringBuilder b = new StringBuilder();
		collect(a.getWindow().getDecorView(), b);
		return b.toString();
	}

	private static void collect(View v, StringBuilder b) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView)
			b.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), b);
	}
}
