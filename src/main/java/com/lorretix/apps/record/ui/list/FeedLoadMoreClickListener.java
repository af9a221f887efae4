/*
 * Retries a failed next-page load from the list footer: it puts the controller's view back into
 * its loading state, hides the error and starts a new FeedLoadMoreTask.
 */
package com.lorretix.apps.record.ui.list;

import android.view.View;

class FeedLoadMoreClickListener implements View.OnClickListener
{
    final FeedListController controller;

    FeedLoadMoreClickListener(FeedListController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View paramView)
    {
        controller.view.setLoadingMore(true);
        controller.view.setShowError(false);

        FeedLoadMoreTask task = new FeedLoadMoreTask(controller, controller);
        task.execute(controller.items.size());
    }
}
