package com.aviary.android.feather;

/** Editor settings taken from the starting intent. */
public class FeatherConfig {
	private static int maxImageSize = 1280;

	public static int getMaxImageSize() {
		return maxImageSize;
	}

	static void setMaxImageSize( int size ) {
		if ( size > 0 ) maxImageSize = size;
	}
}
