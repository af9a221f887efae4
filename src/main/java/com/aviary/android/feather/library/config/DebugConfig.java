/*
 * Holds a compile-time logging switch, which is set to off.
 */
package com.aviary.android.feather.library.config;

public class DebugConfig {
	public static final boolean LOG_ENABLED = false;
}
