/*
 * Retries a failed record page from the footer: it puts the controller's view back into its
 * loading state, hides the error and starts a new RecordListLoadMoreTask.
 */
package com.lorretix.apps.record.ui.list;

import android.view.View;

class RecordListLoadMoreClickListener implements View.OnClickListener
{
    final RecordListController controller;

    RecordListLoadMoreClickListener(RecordListController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View paramView)
    {
        controller.view.setLoadingMore(true);
        controller.view.setShowError(false);

        RecordListLoadMoreTask task = new RecordListLoadMoreTask(controller, controller);
        task.execute(controller.items.size());
    }
}
