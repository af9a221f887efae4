/*
 * Receives a paged source's results: rows to append or replace, and footer state.
 */
package com.lorretix.apps.comm.paging;

import android.view.View;

import java.util.List;

public interface PageView {
	void appendItems(List items);

	void setItems(List items);

	void clearItems();

	void setLoadingMore(boolean loading);

	void setShowError(boolean show);

	View getFooterView();
}
