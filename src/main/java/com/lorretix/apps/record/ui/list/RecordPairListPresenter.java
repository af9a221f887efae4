/*
 * Holds the rows, counts and view for one list selected by key and category, and drives the tasks
 * that fill it. bindView starts PairFirstPageTask when nothing is cached, and loadMore starts
 * PairLoadMoreTask. The tasks write page and total here from their background threads, then report
 * on the UI thread through onTaskResult, which dispatches to handlePageResponse. Paging continues
 * while items.size() is below total.
 */
package com.lorretix.apps.record.ui.list;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.paging.LoadResult;
import com.lorretix.apps.comm.paging.PageView;
import com.lorretix.apps.comm.paging.PagedDataSource;
import com.lorretix.apps.comm.paging.ResultCallback;
import com.lorretix.apps.record.R;

import java.util.ArrayList;

public class RecordPairListPresenter implements PagedDataSource, ResultCallback {

	/**
	 * Rows received so far; their count is what loadMore compares with total.
	 */
	ArrayList items = new ArrayList();
	/**
	 * Set by bindView and loadMore; every handler uses it, so a view must be bound before any
	 * result arrives.
	 */
	PageView view;
	String key;
	String category;
	/**
	 * Row count from the first page; it is cut to items.size() once an empty page arrives.
	 */
	int total;
	/**
	 * Current page number; PairFirstPageTask sets it to 1 and PairLoadMoreTask raises or restores
	 * it.
	 */
	int page;
	private boolean loading;
	Activity activity;

	public RecordPairListPresenter(Activity context, String k, String c) {
		this.activity = context;
		this.key = k;
		this.category=c;
	}

	@Override
	public int getTotalCount()
	{
		return this.total;
	}

	/**
	 * Single-item result. On success the list is replaced by r.items, here and in the view. On
	 * failure the message is shown and the view keeps the held items.
	 */
	public void handleResult(int code, LoadResult r) {

		if (code == CODE_FIRST_LOAD_OK) {
			items.clear();
			view.clearItems();
			// The presenter copies r.items into its own list while the view receives r.items
			// itself.
			items.addAll(r.items);
			view.setItems(r.items);
		}

		else if (code == CODE_LOAD_MORE_ERROR) {
			Toast.makeText(activity, r.message, Toast.LENGTH_SHORT).show();
			ErrorUtils.showMessage(r.detail, activity);
			// A copy keeps the view off this presenter's list.
			view.setItems(new ArrayList(items));
		}

	}

	@Override
	public void onTaskResult(int code, Object result) {
		LoadResult r = (LoadResult) result;
		this.handlePageResponse(code, r);
	}

	public void refresh(long pos) {
		new RecordRefreshTask(this, this).execute(pos);

	}

	@Override
	public void bindView(PageView v) {
		// Every bind stores the view. Only the first bind, with no rows cached, fetches from the
		// network. Later binds replay cached rows into the new view.
		view = v;
		if (items.isEmpty()) {
			new PairFirstPageTask(this, this).execute();
		} else {
			v.appendItems(items);
		}

	}

	/**
	 * The pair tasks report with RecordListPresenter's constants, so these four values must stay
	 * equal to those.
	 */
	static final int CODE_FIRST_LOAD_START = 1;
	static final int CODE_FIRST_LOAD_OK = 2;
	static final int CODE_FIRST_LOAD_ERROR = 3;
	static final int CODE_LOAD_MORE_ERROR = 4;

	public void handlePageResponse(int code, LoadResult r) {

		if (code == CODE_FIRST_LOAD_OK) {
			loading = false;
			if (total == 0) {
				total = r.total;
			}

			// Example: with total 25 and 20 rows held, an empty page sets total to 20, so loadMore
			// stops starting tasks.
			if (r.items.size() == 0) {
				total = items.size();
				view.setLoadingMore(false);
			} else {
				items.addAll(r.items);
				view.appendItems(r.items);
			}
		}

		else if (code == CODE_FIRST_LOAD_START) {

			// total came from the response in PairFirstPageTask, so a value below 1 shows the
			// empty view instead of rows.
			if (total < 1) {
				activity.findViewById(R.id.progress).setVisibility(View.GONE);
				activity.findViewById(R.id.add).setVisibility(View.GONE);
				activity.findViewById(R.id.nodata).setVisibility(View.VISIBLE);
				activity.findViewById(R.id.erro).setVisibility(View.GONE);

			} else {
				activity.findViewById(R.id.progress).setVisibility(View.GONE);
				activity.findViewById(R.id.add).setVisibility(View.VISIBLE);
				activity.findViewById(R.id.nodata).setVisibility(View.GONE);
				activity.findViewById(R.id.erro).setVisibility(View.GONE);
				loading = false;
				if (total == 0) {
					total = r.total;
				}

				if (r.items.size() == 0) {
					total = items.size();
					view.setLoadingMore(false);
				} else {
					items.addAll(r.items);
					view.appendItems(r.items);
				}
			}

		} else if (code == CODE_FIRST_LOAD_ERROR) {
			Toast.makeText(activity, r.message, Toast.LENGTH_SHORT).show();
			ErrorUtils.showMessage(r.detail, activity);

			activity.findViewById(R.id.progress).setVisibility(View.GONE);
			activity.findViewById(R.id.add).setVisibility(View.GONE);
			activity.findViewById(R.id.nodata).setVisibility(View.GONE);
			View erro = activity.findViewById(R.id.erro);
			erro.setVisibility(View.VISIBLE);

			Button b = (Button) erro.findViewById(R.id.nodeteinfobt);
			// This replaces any listener set by an earlier failure, so the button carries a single
			// retry handler.
			b.setOnClickListener(new PairRetryFirstPageListener(this, erro));

		} else if (code == CODE_LOAD_MORE_ERROR) {
			Toast.makeText(activity, r.message, Toast.LENGTH_SHORT).show();
			ErrorUtils.showMessage(r.detail, activity);

			view.setLoadingMore(false);
			view.setShowError(true);

			View footer = view.getFooterView();
			Button bt = (Button) footer.findViewById(R.id.nodeteinfobt);

			// The retry asks for the same page because PairLoadMoreTask leaves page unadvanced on
			// any failure.
			bt.setOnClickListener(new PairLoadMoreListener(this));
		}
	}


	@Override
	public void onPageComplete(int code, Object result)
	{
		LoadResult r = (LoadResult) result;
		this.handleResult(code, r);
	}
	

	@Override
	public void loadMore(PageView v) {

		// Example: total 12 with 10 rows starts a task; with 12 rows, or with total 0, it does
		// nothing.
		if (items.size() < total) {
			loading = true;
			this.view = v;
			new PairLoadMoreTask(this, this).execute(items.size());
		}

	}

	@Override
	public boolean isLoading() {
		return loading;

	}

	public ArrayList getItems() {
		return this.items;
	}

}
