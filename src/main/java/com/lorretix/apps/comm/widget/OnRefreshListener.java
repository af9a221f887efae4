/*
 * Called when a pull-to-refresh gesture is released past its threshold.
 */
package com.lorretix.apps.comm.widget;

public interface OnRefreshListener {
	void onRefresh();
}
