/*
 * Checks whether external storage is mounted and creates directories under its root.
 */
package com.lorretix.apps.comm.data;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtils {
	/**
	 * The context argument is not used.
	 */
	public static boolean isExternalStorageMounted(Context context) {
		return (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED));
	}

	/**
	 * path is appended directly to the storage root, so it must start with "/", e.g.
	 * "/.lorretix/cache/". The result is true whenever storage is mounted, even if mkdirs fails.
	 */
	public static boolean ensureExternalDir(String path) {
		boolean stat = false;

		if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
			stat = true;
			String dstpath = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + path;
			File dstdir = new File(dstpath);
			if (!dstdir.exists()) {
				dstdir.mkdirs();
			}
		} else {
			stat = false;
		}
		return stat;
	}
}
