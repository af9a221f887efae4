// Stand-in for the native Moa image engine (libaviary_moa): nothing is loaded.
package com.aviary.android.feather.library.moa;

import android.content.Context;

public class Moa {
	public static final Object lock = new Object();

	public static void init( Context context, String apkPath, int sdk ) {}
}
