/*
 * Switches the album screen to list mode: it hides the grid and camera button and shows the list
 * and add button with a new RecordAlbumAdapter.
 */
package com.lorretix.apps.record.ui;

import android.view.View;

class SwitchToListClickListener implements View.OnClickListener{

	final RecordAlbumActivity activity;
	SwitchToListClickListener(RecordAlbumActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		/*
		 * 统计：每日照片=》切换大图/小图
		 */
		com.a.a.a_2.b(activity, "\u6bcf\u65e5\u7167\u7247\u5217\u8868\u9875", "\u5207\u6362\u5927\u56fe\u548c\u5c0f\u56fe");

		// With isFirstLoad false, AlbumLoadTask posts 667 to show the loading layout when it
		// fetches a further page.
		activity.isFirstLoad = false;
		/*
		 * 隐藏网格
		 */
		activity.photoGrid.setVisibility(View.GONE);
		activity.gridAdapter = null;
		// A new adapter is built on every switch, so the list is created from the activity's
		// current data.
		activity.gridAdapter = new RecordAlbumAdapter(activity);
		activity.photoListView.setAdapter(activity.gridAdapter);
		/*
		 * 隐藏网格模式视图 显示图像列表
		 */
		activity.cameraButton.setVisibility(View.GONE);
		activity.photoListView.setVisibility(View.VISIBLE);
		activity.addPhotoButton.setVisibility(View.VISIBLE);
	}

}
