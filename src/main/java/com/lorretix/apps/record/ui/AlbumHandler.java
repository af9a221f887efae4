/*
 * Applies album UI changes on the handler's thread; the loader tasks and click listeners request
 * them by message code. Code 112 rebuilds the grid adapter and clears the loading flag, 666 hides
 * the loading layout and ends paging, and 667 shows the loading layout. Codes 500 and 502 start
 * the gallery picker and the photo-taking screen.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.lorretix.apps.record.R;

class AlbumHandler extends Handler {
	final RecordAlbumActivity activity;

	AlbumHandler(RecordAlbumActivity activity) {
		super();
		this.activity = activity;
	}
	
	/*
	 * 接收页面更新消息，更新UI界面
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 112:
			/*
			 * 更新列表
			 */
			activity.listAdapter = null;
			// A new adapter over the current photoItems replaces the old one, because the loader
			// tasks assign a new list to photoItems rather than changing the old one.
			activity.listAdapter = new AlbumAdapter(activity);
			activity.photoGrid.setAdapter(activity.listAdapter);
			activity.findViewById(R.id.btn_camera).setVisibility(
					View.GONE);
			// 读取状态改变
			activity.loading = false;
			break;
		case 301:
			/*
			 * 刷新列表
			 */
			activity.photoGrid.invalidate();
			break;
		case 666:
			/*
			 * 已无更多数据，隐藏读取布局
			 */
			activity.findViewById(R.id.albumload_layout).setVisibility(
					View.GONE);
			// 读取标记
			activity.loading = false;
			Toast.makeText(activity, "\u5df2\u65e0\u66f4\u591a!", Toast.LENGTH_SHORT)
					.show();
			break;
		case 667:
			activity.findViewById(R.id.album_empty_layout).setVisibility(View.GONE);
			// 显示读取布局
			activity.findViewById(R.id.albumload_layout).setVisibility(
					View.VISIBLE);
			break;
		case 500:
			/*
			 * 从图库挑选照片
			 */
			Intent intentPick = new Intent(Intent.ACTION_GET_CONTENT);
			intentPick.addCategory(Intent.CATEGORY_OPENABLE);
			intentPick.setType("image/*");
			// The activity receives the picked image back in its activity result under request
			// code 500.
			activity.startActivityForResult(intentPick, 500);
			break;
		case 502:
			/*
			 * 拍摄当前日期照片
			 */
			Intent intentTake = new Intent(activity,
					PhotoTakeActivity.class);
			// msg.obj must be a String, as RecordAlbumItemClickListener sends timeMillis; any
			// other type makes this cast throw ClassCastException.
			String timestamp = (String) msg.obj;
			intentTake.putExtra("album_timestamp", timestamp);
			// The result comes back under request code 501, not the message code 502.
			activity.startActivityForResult(intentTake, 501);
			break;
		default:
			break;
		}
	}
}
