/*
 * Runs in the background to reload the first page of the day's photos from RecordManager, whatever
 * recordUserId holds. It rebuilds smallUrls, photoItems and photoList and posts code 112 so that
 * AlbumHandler replaces the grid adapter. Unlike AlbumLoadTask, it neither reads nor changes the
 * loading flag.
 */
package com.lorretix.apps.record.ui;

import android.os.Message;

import com.lorretix.apps.record.api.RecordManager;

class AlbumReloadTask implements Runnable {
	final RecordAlbumActivity activity;

	AlbumReloadTask(RecordAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		
		/*
		 * 读取指定日期照片
		 */
		activity.mediaList = RecordManager.getInstance(activity).syncAndGetPhotos(activity.timeMillis, activity.loginString, activity.userEncodeId, activity.pageIndex,
				activity.pageSize);
		// A null or empty result leaves the previous smallUrls in place, while photoItems and
		// photoList are still rebuilt.
		if (activity.mediaList != null && activity.mediaList.size() > 0) {
			activity.smallUrls = new String[activity.mediaList
					.size()];
			for (int i = 0; i < activity.mediaList.size(); i++) {
				activity.smallUrls[i] = activity.mediaList
						.get(i).smallUrl;
			}
		}
		activity.photoItems = activity.buildDayPhotoList();
		activity.photoList = activity.buildGridItems();

		Message msgAlbum = new Message();
		msgAlbum.what = 112;
		activity.uiHandler.sendMessage(msgAlbum);
	}
}
