/*
 * Fetches page 1 of the feed list for FeedListController on a background thread and reports the
 * outcome back to it. fetchFirstPage runs inside doInBackground. It resets controller.pageIndex,
 * calls PhotoApi with controller.queryKey, stores controller.totalCount and packs the outcome into
 * a LoadResult. onPostExecute hands that result to deliverResult on the main thread, which turns
 * it into command 1 or 3 on the callback.
 */
package com.lorretix.apps.record.ui.list;

import android.os.AsyncTask;

import com.lorretix.apps.comm.paging.LoadResult;
import com.lorretix.apps.comm.paging.ResultCallback;
import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.PhotoApi;

import java.util.ArrayList;

class FeedInitialLoadTask
        extends
        AsyncTask<Void, Integer, LoadResult>
{
    final FeedListController controller;
    private ResultCallback callback;

    FeedInitialLoadTask(FeedListController controller, ResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    /**
     * Result codes are 0 for success, the server's own code with its label and text on a server
     * error, -1 with a fixed message when there is no network, and -2 with the stack trace in
     * detail when an exception is caught.
     */
    protected LoadResult fetchFirstPage(Void... tv)
    {
        LoadResult r = new LoadResult();

        try
        {
            if (DateNetworkUtils
                    .isNetworkAvailable(controller.activity))
            {
                ResultHolder ret;
                ArrayList pairs;

                // Set before the request, so pageIndex is 1 afterwards whether or not the call
                // succeeds.
                controller.pageIndex = 1;
                ret = PhotoApi.getInstance().getLoveItList(
                        controller.queryKey,
                        controller.pageIndex);
                r.code = ret.code;
                if (ret.code == 0)
                {
                    // Written on the worker thread before the result reaches the main thread;
                    // handlePageResult reads this field to choose between the empty panel and the
                    // list.
                    controller.totalCount = ret.count;
                    pairs = (ArrayList) ret.data;

                    r.total = controller.totalCount;
                    r.items = pairs;
                }
                else
                {
                    r.detail = ret.label;
                    r.message = ret.text;
                }
            }
            else
            {
                r.message = "无法连接网络";
                r.code = -1;
            }

        }
        catch (Exception e)
        {
            r.message = "系统错误";
            r.code = -2;
            r.detail = ErrorUtils.stackTraceToString(e);
        }

        return r;
    }

    protected void deliverResult(LoadResult result)
    {
        // Any nonzero code, including -1 and -2, becomes command 3, which shows the no-network
        // panel with a retry button.
        if (result.code == 0)
        {
            callback.onTaskResult(1, result);
        }
        else
        {
            callback.onTaskResult(3, result);
        }
    }

    @Override
    protected LoadResult doInBackground(Void... v)
    {
        return fetchFirstPage(v);
    }

    @Override
    protected void onPostExecute(LoadResult result)
    {
        deliverResult(result);
    }
}
