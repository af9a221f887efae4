/*
 * Handles a tap on a grid cell according to its "img" value. "camare" asks AlbumHandler to open
 * the photo-taking screen, and "add" stores a start-of-day timestamp and asks it to open the
 * gallery picker. Any other value opens RecordSinglePhoto with the cell's "imgphotoid".
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class RecordAlbumItemClickListener implements View.OnClickListener {

	private final int position;
	final AlbumAdapter adapter;

	RecordAlbumItemClickListener(AlbumAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/*
	 * 照片ＩＴＥＭ点击事件
	 */
	@Override
	public void onClick(View arg0) {
		// position is the one captured when AlbumAdapter bound the cell.
		String imgId = adapter.activity.photoItems.get(position)
				.get("img").toString();
		if (imgId != null && "camare".equals(imgId)) {
			Message msgCamare = new Message();
			msgCamare.what = 502;
			// AlbumHandler casts this object to String for the "album_timestamp" extra.
			msgCamare.obj = adapter.activity.timeMillis;
			adapter.activity.uiHandler.sendMessage(msgCamare);
		} else if (imgId != null && "add".equals(imgId)) {
			/*
			 * 获取相应时间点数
			 */
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
			// timeMillis holds seconds and is multiplied by 1000 before formatting; e.g. "86400"
			// formats as 1970/01/02 in a UTC time zone.
			String timeStr = formatter.format(Long
					.parseLong(adapter.activity.timeMillis) * 1000);
			String[] timeTmp = timeStr.split("/");
			int mYear = Integer.parseInt(timeTmp[0]);
			int mMonth = Integer.parseInt(timeTmp[1]);
			int mDay = Integer.parseInt(timeTmp[2]);
			// Rebuilding the date in a Calendar gives 00:00:01 local time on that day, and
			// albumTimestamp stores it divided down to seconds.
			Calendar c = Calendar.getInstance();
			c.set(Calendar.YEAR, mYear);
			c.set(Calendar.MONTH, mMonth - 1);
			c.set(Calendar.DAY_OF_MONTH, mDay);
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 1);
			c.set(Calendar.MILLISECOND, 0);
			adapter.activity.albumTimestamp = c.getTimeInMillis() / 1000;
			/*
			 * 从图库添加照片
			 */
			Message msgAdd = new Message();
			msgAdd.what = 500;
			adapter.activity.uiHandler.sendMessage(msgAdd);
		} else {
			/*
			 * 显示大图PAGE
			 */
			Intent intent = new Intent();
			intent.putExtra("photo_id", adapter.activity.photoItems
					.get(position).get("imgphotoid")
					.toString());
			intent.setClass(adapter.activity, RecordSinglePhoto.class);
			adapter.activity.startActivity(intent);
		}
	}

}
