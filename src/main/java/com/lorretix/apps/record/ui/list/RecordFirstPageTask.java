/*
 * Loads page 1 of the comment list for a RecordListPresenter's key in the background and delivers
 * it on the UI thread. fetchFirstPage writes page, and total on success, into the shared presenter
 * and builds a LoadResult. deliverResult maps code 0 to CODE_FIRST_LOAD_START and every other code
 * to CODE_FIRST_LOAD_ERROR. The presenter turns these into the list, the empty view or the retry
 * panel.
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

class RecordFirstPageTask extends AsyncTask<Void, Integer, LoadResult> {

	final RecordListPresenter presenter;
	private ResultCallback callback;

	RecordFirstPageTask(RecordListPresenter pres, ResultCallback callback) {
		super();
		this.presenter = pres;
		this.callback = callback;
	}

	protected LoadResult fetchFirstPage(Void... startPos) {
		LoadResult r = new LoadResult();
		try {
			if (DateNetworkUtils.isNetworkAvailable(presenter.activity)) {
				// Setting page before the request lets RecordLoadMoreTask ask for page 2 next, and
				// lets reload start over from 1.
				presenter.page = 1;
				ResultHolder rh = PhotoApi.getInstance().getCommentList(presenter.key, presenter.page);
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
