package com.lorretix.apps.comm.paging;

/** onTaskResult gets paging results, onPageComplete the results of a reload. */
public interface ResultCallback {
	void onTaskResult(int code, Object result);

	void onPageComplete(int code, Object result);
}
