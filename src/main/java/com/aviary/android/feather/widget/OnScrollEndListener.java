/*
 * A single callback, onScrollEnd, with no arguments or result.
 */
package com.aviary.android.feather.widget;

public interface OnScrollEndListener {
	void onScrollEnd();
}
