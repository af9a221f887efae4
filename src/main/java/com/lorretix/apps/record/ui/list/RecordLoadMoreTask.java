/*
 * Loads the next comment page for a RecordListPresenter. It reports CODE_FIRST_LOAD_OK, which
 * handlePageResponse appends, or CODE_LOAD_MORE_ERROR, which shows the footer retry button. page
 * is raised before the request and put back whenever the page is not obtained, so a retry asks for
 * the same page again.
 */
package com.lorretix.apps.record.ui.list;

import android.os.AsyncTask;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.comm.paging.LoadResult;
import com.lorretix.apps.comm.paging.ResultCallback;
import com.lorretix.apps.record.api.PhotoApi;

import java.util.ArrayList;

/**
 * Fetches the next page of the comment list for the presenter's key. The Integer argument is not
 * read. Results arrive on the UI thread through onTaskResult.
 */
class RecordLoadMoreTask extends AsyncTask<Integer, Integer, LoadResult> {

	final RecordListPresenter presenter;
	private ResultCallback callback;

	RecordLoadMoreTask(RecordListPresenter pres, ResultCallback callback) {
		super();
		this.presenter = pres;
		this.callback = callback;
	}

	protected LoadResult fetchNextPage(Integer... startPos) {
		LoadResult r = new LoadResult();
		// Saved outside the try so that the catch restores page whether the throw came before or
		// after the increment.
		int oldPage = presenter.page;
		try {
			if (DateNetworkUtils.isNetworkAvailable(presenter.activity)) {

				presenter.page = presenter.page + 1;

				ResultHolder rh = PhotoApi.getInstance().getCommentList(presenter.key, presenter.page);
				r.code = rh.code;
				if (rh.code == 0) {
					ArrayList items = (ArrayList) rh.data;
					// total is echoed back unchanged; only first-page loads and item reloads
					// refresh it from the server.
					r.total = presenter.total;
					r.items = items;

				}
				else
				{
					// Example: page 4 becomes 5 for the request, and a non-zero server code
					// returns it to 4.
					presenter.page = presenter.page - 1;
					r.detail=rh.label;
					r.message=rh.text;
					
				}

			}

			else {
				r.message = "无法连接网络";
				r.code = -1;
			}

		} catch (Exception e) {
			presenter.page = oldPage;
			r.message = "系统错误";
			r.code = -2;
			r.detail = ErrorUtils.stackTraceToString(e);
		}
		return r;

	}

	protected void deliverResult(LoadResult r) {

		if (r.code == 0) {
			callback.onTaskResult(RecordListPresenter.CODE_FIRST_LOAD_OK, r);
		} else {
			callback.onTaskResult(RecordListPresenter.CODE_LOAD_MORE_ERROR, r);
		}

	}

	@Override
	protected LoadResult doInBackground(Integer... params) {
		return fetchNextPage(params);
	}

	@Override
	protected void onPostExecute(LoadResult r) {
		this.deliverResult(r);
	}

}
