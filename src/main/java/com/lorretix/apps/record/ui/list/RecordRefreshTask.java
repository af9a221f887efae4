/*
 * Reloads page 1 of getLoveMeList for its host on a background thread. fetchRecords queries with
 * host.key and host.category. Only on code 0 does it write host.total and reset host.page to 1, so
 * a failed reload leaves the host's paging as it was. deliverResult then reports command 2 on
 * success and 4 otherwise through the callback's onPageComplete.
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

class RecordRefreshTask extends AsyncTask<Long, Integer, LoadResult>
{
    private ResultCallback callback;
    final RecordPairListPresenter host;

    RecordRefreshTask(RecordPairListPresenter host, ResultCallback callback) {
        super();
        this.host = host;
        this.callback = callback;
    }
    
    // Reloads the first page; the arguments are not used.
    protected LoadResult fetchRecords(Long ... arg)    
    {
        LoadResult r = new LoadResult();
        
        try
        {    
            // The network check uses the host's activity; without a network the result carries
            // code -1 and a fixed message, and the host's fields stay unchanged.
            if (DateNetworkUtils.isNetworkAvailable(host.activity)) {
                ResultHolder ret;
                ArrayList pairs;
                
                // Paging restarts here. host.page goes back to 1 only once the first page has
                // been loaded.
                ret = RecordApi.getInstance().getLoveMeList(host.key, host.category, 1);
                r.code = ret.code;
                if (ret.code == 0) {
                    host.total = ret.count;
                    pairs = (ArrayList) ret.data;
                    host.page = 1;
                    
                    // The result repeats the count just stored on the host, so the receiver sees
                    // the same total.
                    r.total = host.total;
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
            // Any exception, from the request or from the cast of ret.data, becomes code -2 with
            // its stack trace in detail.
            r.message = "系统错误"; 
            r.code = -2;
            r.detail = ErrorUtils.stackTraceToString(e);
        }
        
        return r;
    }
    
    protected void deliverResult(LoadResult result)
    {
        // Every nonzero code, including -1 and -2, is reported as command 4.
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
        return fetchRecords(params);
    }    

    @Override
    protected void onPostExecute(LoadResult result)
    {
        deliverResult(result);
    }
}
