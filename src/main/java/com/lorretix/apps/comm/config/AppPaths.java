package com.lorretix.apps.comm.config;

import android.os.Environment;

public class AppPaths {
	/** External storage root, as StorageUtils.ensureExternalDir builds on. */
	public static String sdRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
	public static String rootPath = sdRoot;
	/** The app's folder; PathDrawableLoader appends a sub path ending in "/". */
	public static String appRoot = sdRoot + "/.lorretix/";
	/** DrawableLoader's image cache. */
	public static String cacheDir = appRoot + "cache/";
}
