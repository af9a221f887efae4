/*
 * Feeds pages into a PageView and reports loading state and total size.
 */
package com.lorretix.apps.comm.paging;

public interface PagedDataSource {
	void bindView(PageView view);

	void loadMore(PageView view);

	boolean isLoading();

	int getTotalCount();
}
