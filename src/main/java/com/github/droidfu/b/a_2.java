package com.github.droidfu.b;

/**
 * Device facts: a is the SDK level.
 */
public class a_2 {
	public static int a = android.os.Build.VERSION.SDK_INT;
}
