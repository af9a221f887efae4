/*
 * Resize modes; None is the only one defined.
 */
package com.aviary.android.feather.library.utils;

public enum ResizeMode {
	None
}
