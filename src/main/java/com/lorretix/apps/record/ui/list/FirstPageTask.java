/*
 * Fetches the first chunk of notices for a PagedRecordList in the background and posts the outcome
 * back on the UI thread. fetchFirstPage runs in doInBackground. It writes pageSize, and total on
 * success, straight into the shared presenter, and packs the rows or an error into a LoadResult.
 * onPostExecute then routes that result through deliverResult. Codes are 0 on success, the
 * server's own code on a refusal, -1 with no network and -2 when anything throws.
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

class FirstPageTask extends AsyncTask<Void, Integer, LoadResult> {

	final PagedRecordList presenter;
	private ResultCallback callback;

	FirstPageTask(PagedRecordList pres, ResultCallback callback) {
		super();
		this.presenter = pres;
		this.callback = callback;
	}

	protected LoadResult fetchFirstPage(Void... startPos) {
		LoadResult r = new LoadResult();
		try {
			if (DateNetworkUtils.isNetworkAvailable(presenter.activity)) {
				// 1 is stored before the request so that LoadMoreTask, which adds one to pageSize,
				// asks for 2 next.
				presenter.pageSize = 1;

				ResultHolder rh = RecordApi.getInstance().getNotices(presenter.key, presenter.pageSize);
				r.code = rh.code;
				if (rh.code == 0) {
					presenter.total = rh.count;
					ArrayList items = (ArrayList) rh.data;
					r.total = presenter.total;
					r.items = items;

				}

				else {
					r.detail=rh.label;
					r.message=rh.text;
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

		// Every non-zero code, including -1 and -2, is reported as CODE_FIRST_LOAD_ERROR.
		if (r.code == 0) {
			callback.onTaskResult(RecordListPresenter.CODE_FIRST_LOAD_START, r);
		} else {
			callback.onTaskResult(RecordListPresenter.CODE_FIRST_LOAD_ERROR, r);
		}

	}

	@Override
	protected LoadResult doInBackground(Void... params) {
		return fetchFirstPage(params);
	}

	@Override
	protected void onPostExecute(LoadResult r) {
		this.deliverResult(r);
	}

}
