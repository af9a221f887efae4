// Stand-in for the sign-in/sharing SDK (no network): authorising succeeds with a kept uid; posting and sharing only log.
package com.umeng.api.c;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.util.UUID;

/**
 * Authorising never asks the user: each platform gets one random uid, kept in shared preferences
 * and handed to the callback on a new thread.
 */
public class a_2 {
	static final String TAG = "umeng-stub";

	public static void a(Context ctx, h callback) {
		authorise(ctx, j.RENR, callback);
	}

	public static void b(Context ctx, h callback) {
		authorise(ctx, j.SINA, callback);
	}

	public static void c(Context ctx, h callback) {
		authorise(ctx, j.TENC, callback);
	}

	public static boolean b(Context ctx, j platform) {
		return prefs(ctx).contains(platform.name());
	}

	public static void a(Context ctx, j platform, String text, byte[] image) {
		Log.i(TAG, "post to " + platform + ": " + text + " (" + (image == null ? 0 : image.length) + " bytes)");
	}

	public static void a(Context ctx, byte[] image, String text, Object listener) {
		Log.i(TAG, "share: " + text + " (" + (image == null ? 0 : image.length) + " bytes)");
	}

	private static SharedPreferences prefs(Context ctx) {
		return ctx.getSharedPreferences("umeng_stub", Context.MODE_PRIVATE);
	}

	// The answer comes on another thread, as the login callers expect.
	private static void authorise(Context ctx, final j platform, final h callback) {
		SharedPreferences p = prefs(ctx);
		String uid = p.getString(platform.name(), null);
		if (uid == null) {
			uid = platform.name().toLowerCase() + "_" + UUID.randomUUID();
			p.edit().putString(platform.name(), uid).commit();
		}
		final Bundle values = new Bundle();
		values.putString("uid", uid);
		new Thread() {
			public void run() {
				callback.a(values, platform);
			}
		}.start();
	}
}
