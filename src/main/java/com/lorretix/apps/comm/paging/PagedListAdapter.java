/*
 * Keeps the rows in its own list and serves as the PageView its source fills. setItems replaces
 * the rows and ends a pull refresh, appendItems adds a page, and onScroll asks for the next page.
 * The loading footer stays in the list while it holds fewer rows than the source's total.
 */
package com.lorretix.apps.comm.paging;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.lorretix.apps.comm.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/** Rows of a PagedDataSource with loading and retry footers; loads the next page at the list's end. */
public abstract class PagedListAdapter extends BaseAdapter implements PageView, AbsListView.OnScrollListener {

	private final ArrayList items = new ArrayList();
	private final PullToRefreshListView listView;
	private final PagedDataSource source;
	private final View loadingView;
	private final View footerView;

	public PagedListAdapter(PullToRefreshListView listView, Context context, int loadingLayout, int moreLayout,
			PagedDataSource source) {
		this.listView = listView;
		this.source = source;
		loadingView = View.inflate(context, loadingLayout, null);
		footerView = View.inflate(context, moreLayout, null);
		// Called last, so the source can fill this adapter right away with both footers ready.
		source.bindView(this);
	}

	private void showFooter(View footer, boolean show) {
		ListView list = listView.getRefreshableView();
		// Removing first keeps a footer from being added twice; added footers cannot be selected.
		list.removeFooterView(footer);
		if (show)
			list.addFooterView(footer, null, false);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void appendItems(List list) {
		items.addAll(list);
		// For example, 20 rows of a total of 45 keep the loading footer; 45 of 45 remove it.
		setLoadingMore(items.size() < source.getTotalCount());
		notifyDataSetChanged();
	}

	@Override
	public void setItems(List list) {
		items.clear();
		if (list != null)
			items.addAll(list);
		setLoadingMore(items.size() < source.getTotalCount());
		notifyDataSetChanged();
		listView.onRefreshComplete();
	}

	@Override
	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public void setLoadingMore(boolean loading) {
		showFooter(loadingView, loading);
	}

	@Override
	public void setShowError(boolean show) {
		showFooter(footerView, show);
	}

	@Override
	public View getFooterView() {
		return footerView;
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
		// Fires when the last row is visible. The empty check waits for the first page, and
		// isLoading stops repeated requests while scrolling.
		if (!items.isEmpty() && first + visible >= total && !source.isLoading() && items.size() < source.getTotalCount())
			source.loadMore(this);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
	}
}
