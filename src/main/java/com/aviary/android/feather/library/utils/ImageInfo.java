/*
 * Holds an image's original and decoded sizes as {width, height} arrays. Each is null until set.
 */
package com.aviary.android.feather.library.utils;

public class ImageInfo {
	private int[] originalSize, decodedSize;

	public int[] getOriginalSize() {
		return originalSize;
	}

	public void setOriginalSize( int[] size ) {
		originalSize = size;
	}

	public int[] getDecodedSize() {
		return decodedSize;
	}

	public void setDecodedSize( int[] size ) {
		decodedSize = size;
	}
}
