/*
 * Turns messages posted to the records grid's adapter into UI work: opening PhotoTakeActivity or
 * an image picker through the list activity's parent, and updating or hiding the views of a
 * PhotoViewHolder kept in activity.dayItems. The message what code picks the action, and codes not
 * listed are ignored. Holder indexes arrive either in msg.obj or in the message bundle, depending
 * on the code. The handler is built with the adapter, so it runs on the looper of the thread that
 * constructs the adapter.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class RecordAdapterHandler extends Handler {
	final RecordListAdapter adapter;
	RecordAdapterHandler(RecordListAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			// 利用时间戳启动到拍照界面
			case 141:
			{
				Intent intent = new Intent(adapter.activity, PhotoTakeActivity.class);
				// Here msg.obj must hold a Long; case 140 fills the same extra from a String
				// instead.
				intent.putExtra("album_timestamp", (Long) msg.obj);
				((RecordListActivity)adapter.context).getParent().startActivityForResult(intent, 141);
				break;
			}
			// 上传相册完成消息
			case 130:
			{
				// Here msg.obj is used directly as the dayItems index, with no +2 offset applied.
				int selId = (Integer) msg.obj;
				((PhotoViewHolder) adapter.activity.dayItems.get(selId)).countView.setVisibility(View.GONE);
				((PhotoViewHolder) adapter.activity.dayItems.get(selId)).progressBar.setVisibility(View.GONE);
				((PhotoViewHolder) adapter.activity.dayItems.get(selId)).checkView.setVisibility(View.GONE);
				((PhotoViewHolder) adapter.activity.dayItems.get(selId)).statusView.setVisibility(View.GONE);
				break;
			}
			case 195:
			{
				// msg.obj is a grid position, and adding 2 maps it to the slot getView filled;
				// this case also hides the action button.
				int selId2 = (Integer) msg.obj;
				((PhotoViewHolder) adapter.activity.dayItems.get(selId2 + 2)).countView.setVisibility(View.GONE);
				((PhotoViewHolder) adapter.activity.dayItems.get(selId2 + 2)).progressBar.setVisibility(View.GONE);
				((PhotoViewHolder) adapter.activity.dayItems.get(selId2 + 2)).checkView.setVisibility(View.GONE);
				((PhotoViewHolder) adapter.activity.dayItems.get(selId2 + 2)).statusView.setVisibility(View.GONE);
				((PhotoViewHolder) adapter.activity.dayItems.get(selId2 + 2)).actionButton.setVisibility(View.GONE);
				break; 
			}
			// 下载相册进度条更新
			case 100:
			{
				Bundle bundle = msg.getData();
				// The bundle carries the holder index under tempselectid, the label under tv and
				// the progress as a float under leng, which the int cast truncates, so 37.8
				// becomes 37.
				int poId = bundle.getInt("tempselectid");
				((PhotoViewHolder) adapter.activity.dayItems.get(poId)).countView.setText(bundle.getString("tv"));
				((PhotoViewHolder) adapter.activity.dayItems.get(poId)).progressBar.setProgress((int) bundle.getFloat("leng"));
				break;
			}
			// 上传相册进度条更新
			case 101:
			{
				Bundle bundle = msg.getData();
				// Same bundle layout as case 100, but the holder index key is upselectid.
				int poIdUp = bundle.getInt("upselectid");
				((PhotoViewHolder) adapter.activity.dayItems.get(poIdUp)).countView.setText(bundle.getString("tv"));
				((PhotoViewHolder) adapter.activity.dayItems.get(poIdUp)).progressBar.setProgress((int) bundle.getFloat("leng"));
				break;
			}
			// 请求照片
			case 102:
			{
				com.a.a.a_2.b(adapter.activity, "我的宝宝记录页", "没有照片的日期的点击");
				// sdCardState is read once when the adapter is built; if storage was not mounted
				// then, the tap does nothing.
				if (adapter.sdCardState.equals("mounted"))
				{
					Intent intentpick = new Intent(Intent.ACTION_GET_CONTENT);
					intentpick.addCategory(Intent.CATEGORY_OPENABLE);
					intentpick.setType("image/*");
					// The chooser lets the user pick which app supplies an openable image; the
					// result returns to the parent with request code 102.
					Intent inpick = Intent.createChooser(intentpick, null);
					((RecordListActivity)adapter.context)
							.getParent()
							.startActivityForResult(inpick, 102);
				}
				break;
			}
			// 启动到相册界面
			case 140:
			{
				Intent intent = new Intent(adapter.activity, PhotoTakeActivity.class);
				intent.putExtra("album_timestamp", (String) msg.obj);
				((RecordListActivity)adapter.context).getParent().startActivityForResult(intent, 140);
				break;
			}
		}
	}

}
