/*
 * Handles the retry button on the record list's no-network panel. It shows the progress view,
 * hides the panel passed in and restarts InitialLoadTask; handlePageResult then uses that task's
 * result to set the panels again.
 */
package com.lorretix.apps.record.ui.list;

import android.view.View;

import com.lorretix.apps.record.R;

class RetryLoadListener implements View.OnClickListener
{
    private final View view;
    final RecordListController controller;

    RetryLoadListener(RecordListController controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public void onClick(View paramView)
    {
        controller.activity.findViewById(R.id.re_home_progress).setVisibility(View.VISIBLE);
        this.view.setVisibility(View.GONE);
        
        InitialLoadTask task = new InitialLoadTask(controller, controller);
        task.execute();
    }
}
