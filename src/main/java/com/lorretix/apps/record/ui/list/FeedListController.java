/*
 * Holds the feed list's state and turns task results into screen changes. bindView starts
 * FeedInitialLoadTask when no items are held. loadMore starts FeedLoadMoreTask while fewer items
 * than totalCount are held, and refresh starts FeedReloadTask. Those tasks write pageIndex and
 * totalCount directly, then call back on the main thread. onTaskResult routes the paging commands
 * 1 to 4 to handlePageResult, and onPageComplete routes the reload commands 2 and 4 to
 * handleLoadResult. items mirrors what the bound PageView shows, so each change to one is paired
 * with the same change to the other.
 */
package com.lorretix.apps.record.ui.list;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.lorretix.apps.comm.paging.LoadResult;
import com.lorretix.apps.comm.paging.PageView;
import com.lorretix.apps.comm.paging.PagedDataSource;
import com.lorretix.apps.comm.paging.ResultCallback;
import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.record.R;

import java.util.ArrayList;

public class FeedListController implements PagedDataSource, ResultCallback
{
    /**
     * Set by bindView and loadMore; every result handler draws into whichever view was set last.
     */
    PageView view;
    Activity activity;
    
    /**
     * Every item loaded so far, in page order; loadMore compares its size against totalCount to
     * decide whether another page exists.
     */
    ArrayList items = new ArrayList();
    
    int pageIndex;    
    /**
     * Count reported by the server, stored by the first-page and reload tasks; handlePageResult
     * lowers it to items.size() when a page comes back empty.
     */
    int totalCount;
    /**
     * Set by loadMore and cleared when a next page or a non-empty first page arrives; isLoading
     * reports it.
     */
    private boolean loading;

    /**
     * Passed to every PhotoApi request made by the tasks that read this controller.
     */
    String queryKey;

    public FeedListController(Activity activity, String key)
    {
        this.activity = activity;
        this.queryKey = key;
    }
    
    @Override
    public int getTotalCount()
    {
        return totalCount;
    }

    /**
     * Handles the result of a reload: 2 replaces the list, 4 reports the failure.
     */
    public void handleLoadResult(int pageType, LoadResult result) {
        if (pageType == 2) {
            // A successful reload replaces the list rather than merging it; clearing both items
            // and the view first keeps the two in step.
            items.clear();
            view.clearItems();
            items.addAll(result.items);
            view.setItems(result.items); 
        }
        else if (pageType == 4) 
        {
            Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show();
            ErrorUtils.showMessage(result.detail, activity);
            
            // Keeps showing the items already loaded.
            view.setItems(new ArrayList(items));
        }         
    }

    @Override
    public void onTaskResult(int cmdCode, Object result)
    {
        handlePageResult(cmdCode, (LoadResult) result);
    }

    /**
     * Reloads the first page; the item id is not used.
     */
    public void refresh(long itemId) {
        
        // The long id is boxed to Long to match the task's parameter type.
        FeedReloadTask task = new FeedReloadTask(this, this);
        task.execute(itemId);
    }    
    
    @Override
    public void bindView(PageView v) {
        // Every bind stores the view. Only a bind with no items starts the first load. Later
        // binds reuse the loaded items.
        view = v;
        if (items.isEmpty()){
        
            FeedInitialLoadTask task = new FeedInitialLoadTask(this, this);
            task.execute();
        }
        else {
            // Items already loaded: hand them to the new view.
            v.appendItems(items);
        }
    }

    /**
     * Handles paging results: 1 first page, 2 next page, 3 first page failed, 4 next page failed.
     */
    public void handlePageResult(int cmdCode, LoadResult result) {
        if (cmdCode == 2) {
            loading = false;
            if (totalCount == 0)
                totalCount = result.total;
                
            // Example: with totalCount 45 and 40 items held, an empty page sets totalCount to 40,
            // so loadMore's check 40 < 40 fails and no further request is made.
            if (result.items.size() == 0) {
                // Nothing more to load.
                totalCount = items.size();                      
                view.setLoadingMore(false);
            }
            else {
                items.addAll(result.items);
                view.appendItems(result.items);
            }
        }
        else if (cmdCode == 1){
            // totalCount here is the count the first-page task stored; below 1 only the empty
            // panel is shown, and items and the list stay untouched.
            if (totalCount < 1)
            {
                // Each branch sets all four panels, so exactly one is visible whatever state an
                // earlier load left behind.
                activity.findViewById(R.id.re_home_progress).setVisibility(View.GONE);
                activity.findViewById(R.id.re_content).setVisibility(View.GONE);
                activity.findViewById(R.id.re_empty_ok_re).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.re_no_network).setVisibility(View.GONE);
            } else
            {
                activity.findViewById(R.id.re_home_progress).setVisibility(View.GONE);
                activity.findViewById(R.id.re_content).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.re_empty_ok_re).setVisibility(View.GONE);
                activity.findViewById(R.id.re_no_network).setVisibility(View.GONE);
                loading = false;
                if (totalCount == 0)
                    totalCount = result.total;
                    
                if (result.items.size() == 0) {
                    // Nothing more to load.
                    totalCount = items.size();                      
                    view.setLoadingMore(false);
                }
                else {
                    items.addAll(result.items);
                    view.appendItems(result.items);
                }
            }
        }
        else if (cmdCode == 3)
        {
            Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show();
            ErrorUtils.showMessage(result.detail, activity);
            activity.findViewById(R.id.re_home_progress).setVisibility(View.GONE);
            activity.findViewById(R.id.re_content).setVisibility(View.GONE);
            activity.findViewById(R.id.re_empty_ok_re).setVisibility(View.GONE);
            // This local shadows the view field, so the retry button is found inside the
            // no-network panel. Each failure attaches a fresh FeedRetryListener holding this
            // panel, which the listener hides on click.
            View view = activity.findViewById(R.id.re_no_network);
            view.setVisibility(View.VISIBLE);
            ((Button) view.findViewById(R.id.re_btnReload)).setOnClickListener(new FeedRetryListener(this, view));
        }
        else if (cmdCode == 4)
        {
            Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show();
            
            ErrorUtils.showMessage(result.detail, activity);
            
            // The footer leaves its loading state for an error state. Its button is rewired to
            // FeedLoadMoreClickListener, which asks for the failed page again because
            // FeedLoadMoreTask restored pageIndex.
            view.setLoadingMore(false);
            view.setShowError(true);
            
            View btnLoadMore = view.getFooterView();
            Button btn = (Button) btnLoadMore.findViewById(R.id.re_btnReload);
            btn.setOnClickListener(new FeedLoadMoreClickListener(this));
        }
    }

    @Override
    public void onPageComplete(int cmdCode, Object data)
    {
        handleLoadResult(cmdCode, (LoadResult) data);        
    }

    @Override
    public void loadMore(PageView pageView)
    {
        // Example: with totalCount 45 and 20 items held, a task starts; once the items reach 45,
        // or totalCount is lowered to the held count, calls do nothing.
        if (items.size() < this.totalCount) {
            loading = true;
            view = pageView;

            FeedLoadMoreTask task = new FeedLoadMoreTask(this, this);
            // The page to request is worked out inside the task from pageIndex.
            task.execute(items.size());
        }        
    }

    @Override
    public boolean isLoading()
    {
        return this.loading;
    }
    
    /**
     * Returns the live list itself, so the caller's changes affect later size checks in loadMore
     * and bindView.
     */
    public ArrayList getItems(){
        return items;
    }

}
