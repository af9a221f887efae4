/*
 * Retry button on the first-load error panel: it shows the progress view, hides the panel passed
 * in as erro and starts a fresh PairFirstPageTask for the presenter.
 */
package com.lorretix.apps.record.ui.list;

import android.view.View;

import com.lorretix.apps.record.R;

class PairRetryFirstPageListener implements View.OnClickListener {

	PairRetryFirstPageListener(RecordPairListPresenter presenter, View erro) {
		this.presenter = presenter;
		this.retryView = erro;
	}

	final RecordPairListPresenter presenter;
	private final View retryView;

	@Override
	public void onClick(View v) {

		presenter.activity.findViewById(R.id.progress).setVisibility(View.VISIBLE);
		retryView.setVisibility(View.GONE);

		new PairFirstPageTask(presenter, presenter).execute();

	}

}
