/*
 * Footer retry button after a failed next-page load: it shows the loading footer, hides the error
 * and starts PairLoadMoreTask for the same presenter.
 */
package com.lorretix.apps.record.ui.list;

import android.view.View;

class PairLoadMoreListener implements View.OnClickListener {

	final RecordPairListPresenter presenter; 
	
	PairLoadMoreListener(RecordPairListPresenter pres) {
		this.presenter = pres;
	}

	@Override
	public void onClick(View v) {
		
		
		presenter.view.setLoadingMore(true);
		presenter.view.setShowError(false);

		new PairLoadMoreTask(presenter, presenter).execute(presenter.items.size());
	}
}
