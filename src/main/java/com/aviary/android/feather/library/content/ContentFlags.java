/*
 * Holds the default content-flags value, which is zero.
 */
package com.aviary.android.feather.library.content;

public class ContentFlags {
	public static final int DEFAULT = 0;
}
