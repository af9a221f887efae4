/*
 * Fetches page 1 of the comment list for a RecordListPresenter in the background. It delivers the
 * result on the UI thread through onPageComplete, which ends up in handleResult. On success it
 * also overwrites total with the server count; on failure the presenter's page and total are left
 * alone. Codes are 0, the server's own code, -1 with no network, or -2 when anything throws.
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
 * Refetches page 1 whatever position is passed. Results go through onPageComplete, which replaces the
 * whole list.
 */
class RecordItemLoadTask extends AsyncTask<Long, Integer, LoadResult> {

	final RecordListPresenter presenter;
	private ResultCallback callback;

	RecordItemLoadTask(RecordListPresenter pres, ResultCallback callback) {
		super();
		this.presenter = pres;
		this.callback = callback;
	}

	protected LoadResult fetchItem(Long... startPos) {
		LoadResult r = new LoadResult();
		try {
			if (DateNetworkUtils.isNetworkAvailable(presenter.activity)) {
				// Resetting page to 1 once page 1 has been loaded makes the next load-more ask for
				// page 2, as after a first load.
				ResultHolder rh = PhotoApi.getInstance().getCommentList(presenter.key, 1);
				r.code = rh.code;
				if (rh.code == 0) {
					// total is replaced outright, not only when it is zero, so loadMore gets a
					// fresh limit matching the server's current count.
					presenter.total = rh.count;
					ArrayList items = (ArrayList) rh.data;
					presenter.page = 1;
					r.total = presenter.total;
					r.items = items;

				} else {
					r.detail = rh.label;
					r.message = rh.text;
				}
			}

			else {
				r.message = "无法连接网络";
				r.code = -1;
			}

		} catch (Exception e) {
			r.message = "系统错误";
			r.code = -2;
			r.detail = ErrorUtils.stackTraceToString(e);
		}
		return r;

	}

	protected void deliverResult(LoadResult r) {

		if (r.code == 0) {
			callback.onPageComplete(RecordListPresenter.CODE_FIRST_LOAD_OK, r);
		} else {
			// Every non-zero code, including -1 and -2, maps to CODE_LOAD_MORE_ERROR, and
			// handleResult then keeps the current rows.
			callback.onPageComplete(RecordListPresenter.CODE_LOAD_MORE_ERROR, r);
		}

	}

	@Override
	protected LoadResult doInBackground(Long... params) {
		return fetchItem(params);
	}

	@Override
	protected void onPostExecute(LoadResult r) {
		this.deliverResult(r);
	}

}
