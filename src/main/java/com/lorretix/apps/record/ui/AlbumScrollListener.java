/*
 * Requests the next page of the album when scrolling comes to rest on the last item twice in a row
 * at the same screen position.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import android.widget.AbsListView;

public class AlbumScrollListener implements AbsListView.OnScrollListener {

	final RecordAlbumActivity activity;
	
	public AlbumScrollListener(RecordAlbumActivity activity) {
		this.activity = activity;
	}

	/*
	 * 相册列表滚动事件
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Checks run only when scrolling settles; in-progress scroll events are ignored.
		if (scrollState == SCROLL_STATE_IDLE) {
			if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
				// y is the screen top of the last visible child; together with the last visible
				// position it marks where the list came to rest.
				View v = view.getChildAt(view.getChildCount() - 1);
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				int y = location[1];
				/*
				 * 首次滚动到底部时只记录位置，再次停在同一位置时读取下一页
				 */
				if (view.getLastVisiblePosition() != activity.totalCount
						&& activity.loadedCount != y) {
					// First rest at the bottom: store the position and y and return early, so the
					// reset below is skipped and the next idle event can compare against them.
					activity.totalCount = view.getLastVisiblePosition();
					activity.loadedCount = y;
					return;
				} else if (view.getLastVisiblePosition() == activity.totalCount
						&& activity.loadedCount == y) {
					// A second rest at the same position and y starts the next page: pageNo rises
					// by one and loading is set, which AlbumLoadTask reads to choose its append
					// branch.
					activity.currentPosition = y;
					activity.loading = true;
					activity.pageNo = activity.pageNo + 1;
					/*
					 * 读取数据
					 */
					// 读取指定日期照片
					if(activity.recordUserId != null && !activity.recordUserId.equals(activity.userEncodeId)) {
						activity.loadPhotos();
					}
				}
			}
			/*
			 * 还原默认值
			 */
			activity.totalCount = 0;
			// After a page request, or after any rest away from the bottom, both markers go back
			// to 0, so the two-step check starts over.
			activity.loadedCount = 0;
		}
	}

}
