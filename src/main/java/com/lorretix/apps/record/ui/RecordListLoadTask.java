/*
 * Queries a range of days from RecordManager and hands the result to the activity's uiHandler.
 * When activity.loading is set, it fetches the next older ten-day page and appends its maps to
 * activity.records. It then posts 180, or 181 when nothing came back. Otherwise it loads the
 * latest range into dayList and posts 105. The fields it writes on the activity are the ones
 * RecordListActivityHandler reads when the message arrives.
 */
package com.lorretix.apps.record.ui;

import android.os.Message;

import com.lorretix.apps.record.api.RecordManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 载入记录线程
 */
class RecordListLoadTask implements Runnable
{
	final RecordListActivity	activity;
	RecordListLoadTask(RecordListActivity activity){
		this.activity=activity;
	}
	@Override
	public void run()
	{
		// cal2 ends up at 23:59:59 today; cal starts one second past today's midnight and is then
		// moved ten days back.
		Calendar cal2 = Calendar.getInstance();
		cal2.set(Calendar.YEAR, cal2.get(Calendar.YEAR));
		cal2.set(Calendar.MONTH, cal2.get(Calendar.MONTH));
		cal2.set(Calendar.DAY_OF_MONTH, cal2.get(Calendar.DAY_OF_MONTH));
		cal2.set(Calendar.HOUR_OF_DAY, 23);
		cal2.set(Calendar.MINUTE, 59);
		cal2.set(Calendar.SECOND, 59);
		cal2.set(Calendar.MILLISECOND, 0);
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, cal.get(Calendar.YEAR));
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH));
		cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH));
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 1);
		cal.set(Calendar.MILLISECOND, 0);
		
		//向前滑时间跨度加10天
		cal.add(Calendar.DATE, -10);
		
		//下滑获取
		if(activity.loading)
		{
			// requestCount rises before the query, so the first older page uses 1; the odd-count
			// height in case 180 subtracts 30 for each page fetched.
			activity.requestCount++;
			// Both bounds move back 864000*requestCount seconds from the first load's window, so
			// each page spans ten days and ends where the newer one starts.
			activity.dayList = RecordManager.getInstance(activity).syncAndQueryPhotos(
					activity.userEncodeId, activity.loginString, String.valueOf(cal
							.getTimeInMillis()
							/ 1000-86400*10*activity.requestCount+86400-2), String.valueOf(cal2
							.getTimeInMillis()
							/ 1000-86400*10*activity.requestCount));
			//如果有获取到数据
			if(activity.records!=null&&activity.dayList!=null&&activity.dayList.size()>0)
			{
				for(int k=0;k<activity.dayList.size();k++)
				{
					if(activity.dayList.get(k)!=null)
					{
						Map m = new HashMap();
						m.put("imgdate", activity.dayList.get(k).day);
						m.put("imgcount", activity.dayList.get(k).count);
						m.put("imgmsgcount", activity.dayList.get(k).messageCount);
						m.put("imgstatus", activity.dayList.get(k).hasPhotos);
						m.put("imglastsynctime", activity.dayList.get(k).lastSyncTimestamp);
						m.put("imgsmallurl", activity.dayList.get(k).smallUrl);
						m.put("imgdaystring", activity.dayList.get(k).dayStr);
						activity.records.add(m);
					}
				}
				
				Message msg=new Message();
				msg.what=180;
				activity.uiHandler.sendMessage(msg);
				// loading is cleared after posting in both branches, so another broadcast has to
				// set it again to ask for a further page.
				activity.loading = false;
			}
			else
			{
			
				//移除刷新
				Message msg=new Message();
				msg.what=181;
				activity.uiHandler.sendMessage(msg);
				activity.loading = false;
			}
		}
		else
		{
			// First load: from 23:59:59 on the day ten days back to 23:59:59 today, a span of
			// exactly 864000 seconds.
			activity.dayList = RecordManager.getInstance(activity).syncAndQueryPhotos(
					activity.userEncodeId, activity.loginString, String.valueOf(cal
							.getTimeInMillis()
							/ 1000+86400-2), String.valueOf(cal2
							.getTimeInMillis()
							/ 1000));
			
			Message msg=new Message();
			msg.what=105;
			activity.uiHandler.sendMessage(msg);
		}
	}
}
