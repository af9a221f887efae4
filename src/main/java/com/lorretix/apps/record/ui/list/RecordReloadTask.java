/*
 * Runs RecordListController.refresh on a background thread and always requests page 1 of
 * getAttentionList with the controller's queryKey and queryArg. Unlike InitialLoadTask, it writes
 * totalCount and pageIndex only when the code is 0, so a failed refresh keeps the current paging
 * and items. Results go through onPageComplete, which keeps refresh outcomes apart from the paging
 * commands handled by onTaskResult.
 */
package com.lorretix.apps.record.ui.list;

import android.os.AsyncTask;

import com.lorretix.apps.comm.paging.LoadResult;
import com.lorretix.apps.comm.paging.ResultCallback;
import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.RecordApi;

import java.util.ArrayList;

/**
 * Reload for refresh. It fetches page 1 again and reports through onPageComplete with 2
 * when the code is 0 and 4 otherwise, so handleLoadResult replaces the list.
 */
class RecordReloadTask extends AsyncTask<Long, Integer, LoadResult>
{
    private ResultCallback callback;
    final RecordListController controller;

    RecordReloadTask(RecordListController controller, ResultCallback callback) {
        super();
        this.controller = controller;
        this.callback = callback;
    }
    
    // Reloads the first page; the arguments are not used.
    protected LoadResult reloadRecord(Long ... arg)    
    {
        LoadResult r = new LoadResult();
        
        try
        {    
            // Failure codes match the other tasks: -1 without a network, -2 with a stack trace in
            // detail for an exception, and otherwise the server's code, label and text.
            if (DateNetworkUtils.isNetworkAvailable(controller.activity)) {
                ResultHolder ret;
                ArrayList pairs;
                
                // Resets paging once page 1 has been loaded, so a loadMore after the reload
                // requests page 2.
                ret = RecordApi.getInstance().getAttentionList(controller.queryKey, controller.queryArg, 1);
                r.code = ret.code;
                if (ret.code == 0) {
                    // Example: refreshing while on page 3 with 60 items sets pageIndex to 1 and
                    // totalCount to the new count. handleLoadResult then swaps the 60 items for
                    // page 1.
                    controller.totalCount = ret.count;
                    pairs = (ArrayList) ret.data;
                    controller.pageIndex = 1;
                    
                    r.total = controller.totalCount;
                    r.items = pairs;
                } else {
                    r.detail = ret.label;
                    r.message = ret.text;
                }                
            } else {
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
        // Any nonzero code becomes command 4, which shows the message and redraws the items
        // already held.
        if (result.code == 0)
        {
            callback.onPageComplete(2, result);
        }
        else
        {
            callback.onPageComplete(4, result);
        }
    }
    
    @Override
    protected LoadResult doInBackground(Long... params)
    {
        return reloadRecord(params);
    }    

    @Override
    protected void onPostExecute(LoadResult result)
    {
        deliverResult(result);
    }
}
