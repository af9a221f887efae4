/*
 * Applies the results of record loading on its looper's thread. Code 105 builds activity.records
 * and the grid adapter from the first load, 180 sizes and rebinds after an older page was
 * appended, and 181 reports that no more came back. Other codes show the no-storage dialog, open
 * the photo screen or update the loading text. Any message first closes an open progress dialog.
 * Grid height is worked out from the day count at 240 per row of two cells, then broadcast with
 * the com.get.hight action.
 */
package com.lorretix.apps.record.ui;

import com.lorretix.apps.record.R;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 宝宝记录列表的主线程消息处理Handler
 */
class RecordListActivityHandler extends Handler
{
    final RecordListActivity	activity;
    
	RecordListActivityHandler(RecordListActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg)
	{
		// This runs for every code, so each result message also ends the loading dialog.
		if (activity.progressDialog != null)
		{
			activity.dismissProgressDialog();
		}
		switch (msg.what)
		{
			// 无SD卡提示
			case 2:
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(activity
						.getParent());
				builder.setMessage(activity.getResources().getString(R.string.Warning_about_no_sdcard));
				// The positive slot carries the Cancel label and the negative slot Confirm; each
				// listener only shows a toast.
				builder.setPositiveButton(R.string.Cancel, new RecordListCancelClickListener(this));

				builder.setNegativeButton(R.string.Confirm, new RecordListConfirmClickListener(this));
				builder.show();
				break;
			}
			// 加载最近照片完成后的消息处理
			case 105:
			{
				// dayList holds the first load from RecordListLoadTask; the record maps are
				// rebuilt only when it has entries.
				if (activity.dayList != null && activity.dayList.size() > 0)
				{
					// 决定相册的大小
					FrameLayout.LayoutParams glp = (FrameLayout.LayoutParams) activity.dayGrid
							.getLayoutParams();
					// 1行
					if (activity.dayList.size() <= 2)
					{
						glp.height = 240;
					}
					// 多行双数
					else if (activity.dayList.size() > 2
							&& activity.dayList.size() % 2 == 0)
					{
						// Even counts above two: 4 days give 2*240+60 = 540.
						glp.height = (activity.dayList.size() / 2) * 240 + 60;
					}
					// 多行单数
					else if (activity.dayList.size() > 2
							&& activity.dayList.size() % 2 != 0)
					{
						// Odd counts round the row count up: 5 days give (2+1)*240+50 = 770.
						glp.height = (activity.dayList.size() / 2 + 1) * 240 + 50;
					}
					
					activity.dayGrid.setLayoutParams(glp);
					// records is replaced rather than appended to, so this load drops any older
					// pages added before.
					activity.records = new ArrayList();

					for (int i = 0; i < activity.dayList.size(); i++)
					{
						// Each map uses the keys the adapter and the photo click listener read;
						// RecordListLoadTask builds the same keys for older pages.
						Map m = new HashMap();
						m.put("imgdate", activity.dayList.get(i).day);
						m.put("imgcount", activity.dayList.get(i).count);
						m.put("imgmsgcount", activity.dayList.get(i).messageCount);
						m.put("imgstatus", activity.dayList.get(i).hasPhotos);
						m.put("imglastsynctime", activity.dayList.get(i).lastSyncTimestamp);
						m.put("imgsmallurl", activity.dayList.get(i).smallUrl);
						m.put("imgdaystring", activity.dayList.get(i).dayStr);
						activity.records.add(m);
					}
					
					// The broadcast carries the new height, the day count and isfirst true.
					Intent getHightIntent = new Intent();
					getHightIntent.putExtra("getkey", "record");
					getHightIntent.putExtra("getheight", glp.height);
					getHightIntent.putExtra("getsize", activity.dayList.size());
					getHightIntent.putExtra("isfirst", true);
					getHightIntent.setAction("com.get.hight");
					activity.sendBroadcast(getHightIntent);
					
				}
				else
				{
					//连一张照片都没有的情况
				    Toast.makeText(activity.getApplicationContext(), "没数据",
							Toast.LENGTH_SHORT).show();
				}
				// 绑定Adapter
				activity.dayAdapter = new RecordListAdapter(activity, activity);
				
				// With an empty dayList, records may be null or still an earlier list; the adapter
				// is built either way but attached only when records is not null.
				if (activity.records != null)
				{
					activity.dayGrid.setAdapter(activity.dayAdapter);
				}
				
				activity.findViewById(R.id.record_list_refresh_footer).setVisibility(View.GONE);
				activity.dayGrid.setVisibility(View.VISIBLE);
				// 点击后背景不变色
				activity.dayGrid.setClickable(false);
				activity.dayGrid.setPressed(false);
				activity.dayGrid.setEnabled(false);
				
				break;
			}
			// Sent after RecordListLoadTask appended an older page to records, so the height counts
			// every page. For example, 6 records give 3*240+100 = 820, and 7 records with
			// requestCount 1 give 4*240+100-30 = 1030.
			case 180:
			{
				if (activity.records != null && activity.records.size() > 0)
				{
					// 决定相册的大小
					FrameLayout.LayoutParams glp = (FrameLayout.LayoutParams) activity.dayGrid
							.getLayoutParams();
					// 1行
					if (activity.records.size() <= 2)
					{
						glp.height = 240;
					}
					// 多行双数
					else if (activity.records.size() > 2
							&& activity.records.size() % 2 == 0)
					{
						glp.height = (activity.records.size() / 2) * 240 + 100;
					}
					// 多行单数
					else if (activity.records.size() > 2
							&& activity.records.size() % 2 != 0)
					{
						glp.height = (activity.records.size() / 2 + 1) * 240 + 100 - activity.requestCount * 30;
					}
					
					activity.dayGrid.setLayoutParams(glp);
					
					
					Intent getHightIntent = new Intent();
					getHightIntent.putExtra("getkey", "record");
					getHightIntent.putExtra("getheight", glp.height);
					getHightIntent.putExtra("getsize", activity.dayList.size());
					getHightIntent.putExtra("isfirst", false);
					getHightIntent.setAction("com.get.hight");
					activity.sendBroadcast(getHightIntent);
				}
				else
				{
					Toast.makeText(activity.getApplicationContext(), "没数据",
							Toast.LENGTH_SHORT).show();
				}
				activity.dayAdapter = null;
				// A fresh adapter over the enlarged records list is attached so the grid rebinds
				// every cell.
				activity.dayAdapter = new RecordListAdapter(activity, activity);
				
				activity.dayGrid.setAdapter(activity.dayAdapter);
				
				activity.findViewById(R.id.record_list_refresh_header).setVisibility(View.GONE);
				
				break;
			}
			case 181:
			{
				// Code 181 follows an older-page query that returned nothing; the header is hidden
				// without touching the grid.
				activity.findViewById(R.id.record_list_refresh_header).setVisibility(View.GONE);
				//显示没有更多
				Toast.makeText(activity, "已无更多!", Toast.LENGTH_SHORT).show();
				break;
			}

			case 140:
			{
				Intent intent = new Intent(activity, PhotoTakeActivity.class);
				intent.putExtra("album_timestamp", (String) msg.obj);
				// Unlike case 140 of the adapter's handler, the result returns to this activity
				// itself, not its parent.
				activity.startActivityForResult(intent, 140);
				break;
			}
			// 更新进度条
			case 100:
			{
				// Same bundle keys as the adapter handler's progress codes, but the values go to
				// the activity's header text and loading bar.
				Bundle bundle = msg.getData();
				activity.headerText.setText(bundle.getString("tv"));
				activity.loadingBar.setProgress((int) bundle.getFloat("leng"));
				break;
			}
		}
	}
}
