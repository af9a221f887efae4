/*
 * Receives the start, progress and end of a scroll across items. Gallery.selectItem calls all
 * three in that order.
 */
package com.aviary.android.feather.widget;

import android.view.View;

public interface OnItemsScrollListener {
	void onScrollStarted( ItemsAdapterView parent, View view, int position, long id );

	void onScroll( ItemsAdapterView parent, View view, int position, long id );

	void onScrollFinished( ItemsAdapterView parent, View view, int position, long id );
}
