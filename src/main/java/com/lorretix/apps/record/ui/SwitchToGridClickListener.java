/*
 * Switches the album screen to grid mode: it hides the list view and add button and shows the
 * camera button and grid. isFirstLoad is set so that AlbumLoadTask does not show the loading
 * layout.
 */
package com.lorretix.apps.record.ui;

import android.view.View;

class SwitchToGridClickListener implements View.OnClickListener{

	final RecordAlbumActivity activity;
	SwitchToGridClickListener(RecordAlbumActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.isFirstLoad = true;
		activity.photoListView.setVisibility(View.GONE);
		activity.addPhotoButton.setVisibility(View.GONE);
		activity.cameraButton.setVisibility(View.VISIBLE);

		/*
		 * 显示主网格
		 */

		activity.photoGrid.setVisibility(View.VISIBLE);
	}

}
