/*
 * Forwards taps on the menu button to RecordActivity's handler as a message with what = 3; taps on
 * any other view do nothing.
 */
package com.lorretix.apps.record.ui;

import android.os.Message;
import android.view.View;

import com.lorretix.apps.record.R;

class MessageClickListener implements View.OnClickListener {

	final RecordActivity activity;
	
	MessageClickListener(RecordActivity activity) {
		this.activity = activity;
	}

	/*
	 * 按钮点击时向主线程发送消息
	 */
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.menu_btn) {
			Message message = new Message();
			message.what = 3;
			activity.handler.sendMessage(message);
		}
	}

}
