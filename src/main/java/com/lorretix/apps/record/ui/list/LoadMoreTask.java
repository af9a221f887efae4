/*
 * Loads the following chunk of notices for a PagedRecordList and hands it back as
 * CODE_FIRST_LOAD_OK on success or CODE_LOAD_MORE_ERROR otherwise. The shared pageSize is raised
 * before the request and rolled back whenever the chunk is not obtained, so a retry asks for the
 * same chunk again.
 */
package com.lorretix.apps.record.ui.list;

import android.os.AsyncTask;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.comm.paging.LoadResult;
import com.lorretix.apps.comm.paging.ResultCallback;
import com.lorretix.apps.record.api.RecordApi;

import java.util.ArrayList;

/**
 * Fetches the next chunk for PagedRecordList. The Integer argument is not read. Results arrive on
 * the UI thread through onTaskResult.
 */
class LoadMoreTask extends AsyncTask<Integer, Integer, LoadResult> {

	final PagedRecordList presenter;
	private ResultCallback callback;

	LoadMoreTask(PagedRecordList pres, ResultCallback callback) {
		super();
		this.presenter = pres;
		this.callback = callback;
	}

	protected LoadResult fetchNextPage(Integer... startPos) {
		LoadResult r = new LoadResult();
		// Saved before the try so that the catch can restore it even when the exception comes
		// after the increment.
		int prevPageSize = presenter.pageSize;
		try {
			if (DateNetworkUtils.isNetworkAvailable(presenter.activity)) {

				presenter.pageSize = presenter.pageSize + 1;

				ResultHolder rh = RecordApi.getInstance().getNotices(presenter.key, presenter.pageSize);
				r.code = rh.code;
				if (rh.code == 0) {
					ArrayList items = (ArrayList) rh.data;
					// total is not read from this response; the value from the first load is
					// echoed back.
					r.total = presenter.total;
					r.items = items;

				}
				else
				{
					// Example: pageSize 3 becomes 4 for the request, and a non-zero server code
					// puts it back to 3.
					presenter.pageSize = presenter.pageSize - 1;
					r.detail=rh.label;
					r.message=rh.text;
					
				}

			}

			else {
				r.message = "无法连接网络";
				r.code = -1;
			}

		} catch (Exception e) {
			presenter.pageSize = prevPageSize;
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
