/*
 * Reads and writes string and boolean values in the private preferences file "setting". The
 * SharedPreferences instance is fetched on the first call from that call's context. It is then
 * kept in a static field for all later calls, whatever context they pass.
 */
package com.lorretix.apps.comm.data;

import android.content.Context;
import android.content.SharedPreferences;

//读取和保存配置信息
public class PrefsUtils {
	private static SharedPreferences prefs = null;

	public static String getString(Context ctx, String key) {
		// Returns null when the key is absent.
		return getString(ctx, key, null);
	}

	public static String getString(Context ctx, String key, String defaultValue) {
		if (PrefsUtils.prefs == null) {
			PrefsUtils.prefs = ctx.getSharedPreferences("setting", Context.MODE_PRIVATE);
		}
		return PrefsUtils.prefs.getString(key, defaultValue);
	}

	public static boolean getBoolean(Context ctx, String key, boolean defaultValue) {
		if (PrefsUtils.prefs == null) {
			PrefsUtils.prefs = ctx.getSharedPreferences("setting", Context.MODE_PRIVATE);
		}
		return PrefsUtils.prefs.getBoolean(key, defaultValue);
	}

	public static void putString(Context ctx, String key, String value) {
		if (PrefsUtils.prefs == null) {
			PrefsUtils.prefs = ctx.getSharedPreferences("setting", Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor editor = PrefsUtils.prefs.edit();
		editor.putString(key, value);
		// commit writes synchronously, and its success flag is ignored.
		editor.commit();
	}

	public static void putBoolean(Context ctx, String key, boolean value) {
		if (PrefsUtils.prefs == null) {
			PrefsUtils.prefs = ctx.getSharedPreferences("setting", Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor editor = PrefsUtils.prefs.edit();
		editor.putBoolean(key, value);
		// commit writes synchronously, and its success flag is ignored.
		editor.commit();
	}

	public static boolean getBooleanDefault(Context ctx, String key) {
		// Absent keys read as false.
		return getBoolean(ctx, key, false);
	}
}
