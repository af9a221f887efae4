/*
 * Handles a tap on a grid cell's photo. It looks up the state digit getView stored for this
 * position and acts on it. State 1 asks the adapter handler to open the album screen for that day.
 * State 2 stores the day's start as albumTimestamp and asks the handler for an image picker. State
 * 3 makes a local folder for the day and starts RecordAlbumActivity with the day's values and
 * saved login strings. Day values come from the map at this position in activity.records.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.lorretix.apps.comm.data.PrefsUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;

class RecordItemClickListener implements View.OnClickListener {
    final RecordListAdapter adapter;
    RecordItemClickListener(RecordListAdapter adapter, int position) {
    	this.adapter = adapter;
    	this.position = position;
    }
    private final int position;
    @Override
    public void onClick(View v)
    {
			// Only the selectionList entry at this position is searched, for a key equal to the
			// position text. With no match, dayFilter keeps its earlier value.
			if(adapter.selectionList!=null&&adapter.selectionList.size()>0)
			{
				Iterator iter = ((Map)adapter.selectionList.get(position)).entrySet().iterator();
				while (iter.hasNext()) {  
					 Map.Entry entry = (Map.Entry) iter.next();
					if(((String)entry.getKey()).equals(String.valueOf(position)))
					{
						adapter.activity.dayFilter = (String)entry.getValue();
						break;
					}
				}
			}
			
			// A null or empty dayFilter means the tap does nothing.
			if(adapter.activity.dayFilter!=null&&!"".equals(adapter.activity.dayFilter))
			{
				//无新照片
				if(adapter.activity.dayFilter.equals("1"))
				{
					Message msg2 = new Message();
					msg2.what = 140;
					adapter.activity.currentDay = (String)((Map)(adapter.activity.records.get(position))).get("imgdate");
					// The imgdate string becomes msg.obj, which case 140 of RecordAdapterHandler
					// passes on as the album_timestamp extra.
					msg2.obj = (String)((Map)(adapter.activity.records.get(position))).get("imgdate");
					adapter.handler.sendMessage(msg2);
				}
				//空记录
				else if(adapter.activity.dayFilter.equals("2"))
				{
					adapter.activity.currentDay = (String)((Map)(adapter.activity.records.get(position))).get("imgdate");

					SimpleDateFormat dfdate_2 = new SimpleDateFormat("yyyy/MM/dd");
					// imgdate is in seconds, so it is multiplied by 1000 for Date; formatting in
					// the local zone and splitting on slashes yields the year, month and day
					// numbers.
					String   currentTiTime_2 = dfdate_2.format(new java.util.Date(Long.parseLong(adapter.activity.currentDay)*1000));
					String[] dateStr = currentTiTime_2.split("/");
					
					int year_t = Integer.parseInt(dateStr[0]);
					int month_t = Integer.parseInt(dateStr[1]);
					int day_t = Integer.parseInt(dateStr[2]);
					Calendar cal = Calendar.getInstance();
					cal.set(Calendar.YEAR, year_t);
					// Calendar months are zero-based, so the parsed month is lowered by one.
					cal.set(Calendar.MONTH, month_t - 1);
					cal.set(Calendar.DAY_OF_MONTH, day_t);
					cal.set(Calendar.HOUR_OF_DAY, 0);
					cal.set(Calendar.MINUTE, 0);
					cal.set(Calendar.SECOND, 1);
					cal.set(Calendar.MILLISECOND, 0);
					// The time is one second past local midnight, and dividing by 1000 stores
					// albumTimestamp in seconds.
					adapter.activity.albumTimestamp = cal.getTimeInMillis() / 1000;
					Message msg3 = new Message();
					msg3.what = 102;
					adapter.handler.sendMessage(msg3);
				}
				else if(adapter.activity.dayFilter.equals("3"))
				{
					String ct = (String)((Map)(adapter.activity.records.get(position))).get("imgdate");
					String lasttime = (String)((Map)(adapter.activity.records.get(position))).get("imglastsynctime");
					SimpleDateFormat dfdate_2 = new SimpleDateFormat("yyyy/MM/dd");
					String   currentTiTime_2 = dfdate_2.format(new java.util.Date(Long.parseLong(ct)*1000));
					// The path is relative and contains the yyyy/MM/dd text, so each day becomes
					// three nested folders under photo; mkdirs creates any that are missing.
					String savepath="photo/"+currentTiTime_2+"/";//存储路径
					File file_2 = new File(savepath);
					if(!file_2.exists())
					{
						file_2.mkdirs();
					}
					Intent intent = new Intent();
					// String.valueOf turns a missing key into the text null rather than a null
					// extra.
					intent.putExtra("imgtimemills", String.valueOf(((Map)(adapter.activity.records.get(position))).get("imgdate")));
					intent.putExtra("imgitemlasttime", String.valueOf(((Map)(adapter.activity.records.get(position))).get("imglastsynctime")));
					intent.putExtra("loginstring", PrefsUtils.getString(adapter.activity, 
							"login_string"));
					
					intent.putExtra("userecodeid", PrefsUtils.getString(adapter.activity, 
							"user_encode_id"));
					intent.putExtra("day_str", String.valueOf(((Map)(adapter.activity.records.get(position))).get("imgdaystring")));
					intent.putExtra("path", savepath);
					intent.setClass(adapter.activity, RecordAlbumActivity.class);
					adapter.activity.startActivity(intent);
				}
			}
    }
}
