/*
 * Retries a failed next-chunk load: it shows the loading footer, hides the error and starts a
 * LoadMoreTask that reports to the same presenter.
 */
package com.lorretix.apps.record.ui.list;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {

	final PagedRecordList presenter; 
	
	LoadMoreClickListener(PagedRecordList pres) {
		this.presenter = pres;
	}

	@Override
	public void onClick(View v) {
		
		
		presenter.view.setLoadingMore(true);
		presenter.view.setShowError(false);

		new LoadMoreTask(presenter, presenter).execute(presenter.items.size());
	}
}
