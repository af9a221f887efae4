/*
 * Click handler for the first-load error footer: it shows the loading footer, hides the error
 * footer and starts the first-page task again for the owning list.
 */
package com.lorretix.apps.record.ui.list;

import android.view.View;

import com.lorretix.apps.record.R;

class RetryClickListener implements View.OnClickListener {
	final PagedRecordList owner;
	private final View retryView;
	
	RetryClickListener(PagedRecordList _owner, View errorFooter){
		owner = _owner;
		retryView = errorFooter;
	}
	@Override
	public void onClick(View v){
		owner.activity.findViewById(R.id.record_list_loading_footer).setVisibility(View.VISIBLE);
		retryView.setVisibility(View.GONE);
		
		new FirstPageTask(owner, owner).execute();
	}
}
