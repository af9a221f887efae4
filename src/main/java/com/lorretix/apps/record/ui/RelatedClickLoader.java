/*
 * Background runnable that reloads OtherUserFirstListItemActivity with the related record at a
 * given grid position. It reads photoid and firstid from photoMaps and posts 222 so the handler
 * hides the screen behind the progress bar. It then calls getFirstDetail, stores the extra and
 * data as firstItems and photoItems, rebuilds the lists and posts 113 with the code and text. The
 * two branches differ only in the login string. They pass the activity's loginString when the
 * record's author is the logged-in user, and an empty string otherwise.
 */
package com.lorretix.apps.record.ui;

import android.os.Looper;
import android.os.Message;

import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.PhotoApi;

import java.util.ArrayList;
import java.util.Map;

class RelatedClickLoader implements Runnable {

	final RelatedAvatarClickListener clickListener;
	
	private final int position;

	RelatedClickLoader(RelatedAvatarClickListener clickListener, int position) {
		this.clickListener = clickListener;
		this.position = position;
	}

	@Override
	public void run() {
		Looper.prepare();
		// When photoMaps is null, no message is posted and the screen stays as it is.
		if (clickListener.adapter.activity.photoMaps  != null) {
			// position is the grid index captured when the cell was bound, and it is read against
			// the current photoMaps.
			String authorEncodeId = clickListener.adapter.activity.photoMaps
					.get(position).get("authorencodeid");
			// 点击的是当前登录用户自己的记录
			if (authorEncodeId != null &&
					!"".equals(authorEncodeId) && authorEncodeId.equals(
							PrefsUtils.getString(clickListener.adapter.activity,
									"user_encode_id"))) {
				// 显示进度条
				Message message = new Message(); // 得到一个消息体以向Handler传递消息
				// 222 goes out before the network call, so the old detail is hidden while the
				// request runs.
				message.what = 222;
				clickListener.adapter.activity.handler
						.sendMessage(message);

				ResultHolder holder = null;

				// The activity's loginString is sent only for the logged-in user's own records.
				holder = PhotoApi.getInstance().getFirstDetail(clickListener.adapter.activity.loginString,
						clickListener.adapter.activity.photoMaps.get(position).get("photoid"), clickListener.adapter.activity.count,
						clickListener.adapter.activity.pageSize, clickListener.adapter.activity.photoMaps.get(position).get("firstid"), "1",
						clickListener.adapter.activity.userEncodeId); // 根据类别ID获得该类别详细信息

				// These fields are written from this thread; the handler reads them only after 113
				// arrives.
				clickListener.adapter.activity.firstItems = (ArrayList<Map<String, String>>) holder.extra;
				clickListener.adapter.activity.photoItems = (ArrayList<Map<String, String>>) holder.data;
				// buildLists runs before 113 is posted, so FirstListItemHandler sees the new
				// firstMaps and photoMaps.
				clickListener.adapter.activity.buildLists();

				message = new Message(); // 得到一个消息体以向Handler传递消息
				// arg1 carries the result code, with 0 meaning success, and obj carries the
				// message text, as in ItemDataLoader.
				message.what = 113;
				message.obj = holder.text;
				message.arg1 = holder.code;
				clickListener.adapter.activity.handler
						.sendMessage(message);
			} else {

				// 显示进度条
				Message message = new Message(); // 得到一个消息体以向Handler传递消息
				message.what = 222;
				clickListener.adapter.activity.handler
						.sendMessage(message);

				// Other authors' records are requested with an empty login string; the remaining
				// arguments match the branch above.
				ResultHolder holder = PhotoApi
						.getInstance()
						.getFirstDetail("",
								clickListener.adapter.activity.photoMaps
										.get(position)
										.get("photoid"),
								clickListener.adapter.activity.count,
								clickListener.adapter.activity.pageSize,
								clickListener.adapter.activity.photoMaps
										.get(position)
										.get("firstid"), "1",
								clickListener.adapter.activity.userEncodeId); // 根据类别ID获得该类别详细信息

				clickListener.adapter.activity.firstItems = (ArrayList<Map<String, String>>) holder.extra;
				clickListener.adapter.activity.photoItems = (ArrayList<Map<String, String>>) holder.data;
				clickListener.adapter.activity.buildLists();

				message = new Message();
				message.what = 113;
				message.obj = holder.text;
				message.arg1 = holder.code;
				clickListener.adapter.activity.handler
						.sendMessage(message);
			}
			Looper.myLooper().quit();
			Looper.loop();
		}

	}
}
