/*
 * Told the new page index when a paged layout changes page.
 */
package com.lorretix.apps.comm.widget;

public interface OnViewChangeListener {
	void onViewChange(int index);
}
