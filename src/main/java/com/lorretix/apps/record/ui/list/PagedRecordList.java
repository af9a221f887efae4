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

/**
 * Paging source for a record query. Results arrive through ResultCallback with a "what" code: 1 is
 * the first page, 2 a later page, 3 a first-page error and 4 a later-page error.
 */
public class PagedRecordList implements PagedDataSource, ResultCallback{

	int pageSize;
	int total;	
	String key;
	
	ArrayList items = new ArrayList();
	private boolean loading;
	Activity activity;

	PageView view;
	
	public PagedRecordList(Activity activity, String q){
		this.activity = activity;
		key = q;		
	}
	
	@Override
	public int getTotalCount() {
		return total;
	}
	
	/* ResultCallback */
	@Override
	public void onTaskResult(int what, Object result){
		applyLoad(what, (LoadResult) result);
	}
	
	@Override
	public void onPageComplete(int what, Object result){
		applyUpdate(what, (LoadResult) result);
	}
	
	/* async tasks */
	
	public void refresh(long id){
		new ItemLoadTask(this, this).execute(id);
	}

	@Override
	public void bindView(PageView view) {
		// The page view is stored, and a fetch starts only while no items are held. Otherwise the
		// items already held are replayed into the new view.
		this.view = view;
		if (this.items.isEmpty()) {
			new FirstPageTask(this, this).execute();
		} else {
			view.appendItems(this.items);
		}
	}

	public void applyLoad(int what, LoadResult result) {
		if (what == 2) {
			// next page loaded
			loading = false;

			// update total items  
			if (total == 0) {
				// Total is taken from a response only while it is still 0, so later pages cannot
				// change it.
				total = result.total;
			}

			// append items
			if (result.items.size() == 0) {
				// make total consistent
				total = items.size();
				// An empty page sets total to the count already loaded, so loadMore sends no
				// further requests. For example, total 50 with 40 loaded and an empty page gives
				// total 40.
				view.setLoadingMore(false);
			} else {
				items.addAll(result.items);
				view.appendItems(result.items);
			}
		}else if (what == 1){
			// first page loaded
			
			if(total < 1 ){
				// This branch tests the stored total, not result.total. It shows only the
				// empty-state view and adds none of this page's items.
				activity.findViewById(R.id.record_list_loading_footer).setVisibility(View.GONE);
				activity.findViewById(R.id.tv_RecordEmpty).setVisibility(View.GONE);
				activity.findViewById(R.id.record_empty_info).setVisibility(View.VISIBLE);
				activity.findViewById(R.id.record_list_error_footer).setVisibility(View.GONE);
			} else {
				
				activity.findViewById(R.id.record_list_loading_footer).setVisibility(View.GONE);
				activity.findViewById(R.id.tv_RecordEmpty).setVisibility(View.VISIBLE);
				activity.findViewById(R.id.record_empty_info).setVisibility(View.GONE);
				activity.findViewById(R.id.record_list_error_footer).setVisibility(View.GONE);				
				
				// From here on, the first page is merged exactly as a later page would be.
				loading = false;

				// update total items  
				if (total == 0) {
					total = result.total;
				}

				// append items
				if (result.items.size() == 0) {
					// make total consistent
					total = items.size();
					view.setLoadingMore(false);
				} else {
					items.addAll(result.items);
					view.appendItems(result.items);
				}				
			}
			
		}else if (what == 3) {
			// report error
			Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show(); 
			ErrorUtils.showMessage(result.detail, activity);
			
			
			// show retry on first load
			activity.findViewById(R.id.record_list_loading_footer).setVisibility(View.GONE);
			activity.findViewById(R.id.tv_RecordEmpty).setVisibility(View.GONE);
			activity.findViewById(R.id.record_empty_info).setVisibility(View.GONE);
			View errorFooter = activity.findViewById(R.id.record_list_error_footer);
			errorFooter.setVisibility(View.VISIBLE);
			Button button = (Button) errorFooter.findViewById(R.id.button);
			// The retry button starts the first-page load again rather than a later page.
			button.setOnClickListener(new RetryClickListener(this, errorFooter));
		} else if (what == 4) {
			// report error
			Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show(); 
			ErrorUtils.showMessage(result.detail, activity);
			
		
			// assume reached end of list
			view.setLoadingMore(false);
			// show retry on subsequent loads
			view.setShowError(true);
			
			Button button = (Button) view.getFooterView().findViewById(R.id.re_btnReload);
			button.setOnClickListener(new LoadMoreClickListener(this));
		}
	}

	@Override
	public void loadMore(PageView view) {
		// only when more items remain
		if (items.size() < total) {
			// Set before the task starts so isLoading() reports true and duplicate requests can be
			// held off.
			loading = true;
			// need to set this instance variable
			this.view = view;
			// The next request starts at the count already held. For example, with 40 items
			// loaded, it starts at 40.
			new LoadMoreTask(this, this).execute(items.size());
		}
	}

	@Override
	public boolean isLoading() {
		return loading;
	}

	/**
	 * Code 2 replaces every held item with the result. Code 4 keeps showing the held items.
	 */
	public void applyUpdate(int what, LoadResult result) {
		if (what == 2) {
			// replace all items
			items.clear();
			view.clearItems();
			items.addAll(result.items);
			view.setItems(result.items);
			
		} else if(what == 4){
			
			// report error
			Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show(); 
			ErrorUtils.showMessage(result.detail, activity);
			view.setItems(new ArrayList(items));
		}
	}

	public ArrayList getItems(){
		// Returns the live list, not a copy.
		return this.items;
	}

	 
}
