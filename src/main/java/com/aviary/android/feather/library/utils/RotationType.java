/*
 * Rotation types; ROTATE_NULL is the only one defined.
 */
package com.aviary.android.feather.library.utils;

public enum RotationType {
	ROTATE_NULL
}
