/*
 * Retry button on the first-load error panel: it shows the progress view, hides the panel passed
 * in as erro and starts a new RecordFirstPageTask for the presenter.
 */
package com.lorretix.apps.record.ui.list;

import android.view.View;

import com.lorretix.apps.record.R;

class RetryFirstPageListener implements View.OnClickListener {

	RetryFirstPageListener(RecordListPresenter presenter, View erro) {
		this.presenter = presenter;
		this.retryView = erro;
	}

	final RecordListPresenter presenter;
	private final View retryView;

	@Override
	public void onClick(View v) {

		presenter.activity.findViewById(R.id.progress).setVisibility(View.VISIBLE);
		retryView.setVisibility(View.GONE);

		new RecordFirstPageTask(presenter, presenter).execute();

	}

}
