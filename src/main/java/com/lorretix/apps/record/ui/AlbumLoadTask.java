/*
 * Runs in the background to fetch one page of a day's photos and rebuild the activity's grid data.
 * It then posts code 112 so that AlbumHandler swaps in a new adapter on the UI thread. When
 * loading is false it loads the first page; when loading is true it fetches the page selected by
 * pageNo and adds it. Every result is written straight into fields of the activity, which
 * AlbumHandler reads afterwards.
 */
package com.lorretix.apps.record.ui;

import android.os.Message;

import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.record.api.RecordManager;
import com.lorretix.apps.record.model.PhotoDay;
import com.lorretix.apps.record.model.RecordAuthor;

class AlbumLoadTask implements Runnable{

	final RecordAlbumActivity activity;
	
	AlbumLoadTask(RecordAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// AlbumScrollListener sets loading to true before it asks for another page, and
		// AlbumHandler clears it after codes 112 and 666.
		if (activity.loading == false) {
		
			/*
			 * 读取指定日期照片
			 */
			if(activity.recordUserId != null && !activity.recordUserId.equals(activity.userEncodeId)) {
				activity.dataLoader = PhotoApi.getInstance()
						.getOneDayPhotoList(activity.recordUserId,
								activity.loginString,
								activity.timeMillis, activity.pageIndex,
								activity.pageSize);
				if (activity.dataLoader != null && activity.dataLoader.data != null) {
					PhotoDay photoDay = (PhotoDay) activity.dataLoader.data;
					// For the first page mediaList is replaced, not appended to. If dataLoader or
					// its data is null, mediaList keeps its earlier value.
					activity.mediaList = photoDay.photos;
					RecordAuthor author = photoDay.author;
				}
			} else {
				activity.mediaList = RecordManager.getInstance(activity).syncAndGetPhotos(activity.timeMillis, activity.loginString, activity.userEncodeId, activity.pageIndex,
						activity.pageSize);
			}
			if (activity.mediaList != null && activity.mediaList.size() > 0) {
				// smallUrls mirrors mediaList index for index; it is left unchanged when the list
				// is null or empty.
				activity.smallUrls = new String[activity.mediaList
						.size()];
				for (int i = 0; i < activity.mediaList.size(); i++) {
					activity.smallUrls[i] = activity.mediaList
							.get(i).smallUrl;
				}
			}
			// Both lists are rebuilt from the updated fields before the message is sent, so the
			// handler reads finished data.
			activity.photoItems = activity.buildDayPhotoList();
			activity.photoList = activity.buildGridItems();

			Message msgAlbum = new Message();
			msgAlbum.what = 112;
			activity.uiHandler
					.sendMessage(msgAlbum);

		} else if (activity.loading == true) {
			// While isFirstLoad is true the loading layout is not shown.
			if (activity.isFirstLoad == false) {

				/*
				 * 显示读取布局
				 */
				Message message = new Message();
				message.what = 667;
				activity.uiHandler.sendMessage(message);
			}
			/*
			 * 读取下一页数据
			 */
			if(activity.recordUserId != null && !activity.recordUserId.equals(activity.userEncodeId)) {
				// The start offset is pageIndex + pageSize * pageNo; e.g. pageIndex 0, pageSize 20
				// and pageNo 2 request items from 40 on.
				activity.dataLoader = PhotoApi.getInstance()
						.getOneDayPhotoList(activity.recordUserId,
								activity.loginString,
								activity.timeMillis,
								activity.pageIndex
										+ activity.pageSize
										* activity.pageNo,
								activity.pageSize);
				if (activity.dataLoader != null && activity.dataLoader.data != null) {
					PhotoDay photoDay = (PhotoDay) activity.dataLoader.data;
					if (photoDay.photos != null && photoDay.photos.size() > 0) {
						// Remote pages are appended to mediaList, while the RecordManager branch
						// below replaces mediaList with whatever it returns.
						activity.mediaList.addAll(photoDay.photos);
					}
					RecordAuthor author = photoDay.author;
				}
			} else {
				activity.mediaList = RecordManager.getInstance(activity).syncAndGetPhotos(activity.timeMillis, activity.loginString, activity.userEncodeId, activity.pageIndex
						+ activity.pageSize * activity.pageNo,
						activity.pageSize);
			}
			// A list no longer than the previous smallUrls array means no new photos arrived, so
			// the else branch posts 666 and returns without posting 112.
			if (activity.mediaList != null
					&& activity.mediaList.size() > 0 && activity.mediaList.size()>activity.smallUrls.length) {
				int previousLength = activity.smallUrls.length;
				activity.smallUrls = new String[activity.mediaList
						.size()];
				for (int i = 0; i < activity.mediaList.size(); i++) {
					activity.smallUrls[i] = activity.mediaList
							.get(i).smallUrl;
				}
				
				if (activity.mediaList.size() > previousLength) {
					activity.photoItems = activity.buildDayPhotoList();
					activity.photoList = activity.buildGridItems();
				}
			} else {
				Message msgEmpty = new Message();
				msgEmpty.what = 666;
				activity.uiHandler
						.sendMessage(msgEmpty);
				return;
			}

			// Reached only when the list grew, so the handler rebuilds the adapter and clears
			// loading.
			Message msgList = new Message();
			msgList.what = 112;
			activity.uiHandler.sendMessage(msgList);

		}
	}
	

}
