package com.github.droidfu.support;

/**
 * Device facts: androidApiLevel is the SDK level.
 */
public class DiagnosticSupport {
	public static int androidApiLevel = android.os.Build.VERSION.SDK_INT;
}
