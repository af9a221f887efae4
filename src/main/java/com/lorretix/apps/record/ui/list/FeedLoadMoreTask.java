/*
 * Fetches the next feed page for FeedListController on a background thread. fetchNextPage advances
 * controller.pageIndex before calling PhotoApi, and undoes the advance on a server error or an
 * exception, so a retry asks for the same page. onPostExecute then passes the result to
 * deliverResult, which reports command 2 on code 0 and command 4 otherwise.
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

class FeedLoadMoreTask extends
        AsyncTask<Integer, Integer, LoadResult>
{
    final FeedListController controller;
    private ResultCallback callback;

    FeedLoadMoreTask(FeedListController controller, ResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    protected LoadResult fetchNextPage(Integer... arg)
    {
        LoadResult r = new LoadResult();
        // Saved before the increment so the catch block can restore it even when the exception
        // follows the advance.
        int startIndex = controller.pageIndex;

        try
        {
            if (DateNetworkUtils
                    .isNetworkAvailable(controller.activity))
            {
                ResultHolder ret;
                ArrayList pairs;

                // Example: after page 3 this makes pageIndex 4; a server error brings it back to
                // 3, so the next click requests page 4 again.
                controller.pageIndex += 1;

                ret = PhotoApi.getInstance().getLoveItList(
                        controller.queryKey, controller.pageIndex);
                r.code = ret.code;
                if (ret.code == 0)
                {
                    pairs = (ArrayList) ret.data;

                    // The response's count is not read; the result carries the total stored
                    // earlier by the first-page or reload task.
                    r.total = controller.totalCount;
                    r.items = pairs;
                }
                else
                {
                    // Roll back so the same page is requested again.
                    controller.pageIndex -= 1;

                    r.detail = ret.label;
                    r.message = ret.text;
                }
            }
            else
            {
                // Without a network pageIndex was never advanced, so nothing needs restoring.
                r.message = "无法连接网络";
                r.code = -1;
            }
        }
        catch (Exception e)
        {
            // Restore the index so the same page is requested again.
            controller.pageIndex = startIndex;
            r.message = "系统错误";
            r.code = -2;
            r.detail = ErrorUtils.stackTraceToString(e);
        }

        return r;
    }

    protected void deliverResult(LoadResult result)
    {
        // Command 4 makes the controller show the footer error with its retry button.
        if (result.code == 0)
        {
            callback.onTaskResult(2, result);
        }
        else
        {
            callback.onTaskResult(4, result);
        }
    }

    @Override
    protected LoadResult doInBackground(Integer... int1)
    {
        return fetchNextPage(int1);
    }

    @Override
    protected void onPostExecute(LoadResult result)
    {
        deliverResult(result);
    }
}
