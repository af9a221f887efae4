/*
 * Footer retry button after a failed next-page load: it shows the loading footer, hides the error
 * and starts RecordLoadMoreTask for the same presenter.
 */
package com.lorretix.apps.record.ui.list;

import android.view.View;

class RecordLoadMoreListener implements View.OnClickListener {

	final RecordListPresenter presenter; 
	
	RecordLoadMoreListener(RecordListPresenter pres) {
		this.presenter = pres;
	}

	@Override
	public void onClick(View v) {
		
		
		presenter.view.setLoadingMore(true);
		presenter.view.setShowError(false);

		new RecordLoadMoreTask(presenter, presenter).execute(presenter.items.size());
	}
}
