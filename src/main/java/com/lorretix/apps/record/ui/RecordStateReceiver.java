/*
 * Stores heights and counts reported by broadcasts in RecordActivity's spare fields, chosen by the
 * "getkey" extra. The keys "record", "first", "theme" and "love" each write their own fields, and
 * missing int extras become 0. Intents without "getkey" are ignored.
 */
package com.lorretix.apps.record.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RecordStateReceiver extends BroadcastReceiver{
	
	final RecordActivity activity;
	public RecordStateReceiver(RecordActivity activity){
		this.activity = activity;
	}
	/*
	 * 根据广播中的getkey记录对应的高度与数量
	 * 
	 */	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent!=null){
			if(intent.getStringExtra("getkey")!=null){
				// 是否首次进入
				activity.spareFlag = intent.getBooleanExtra("isfirst", true);
				if(intent.getStringExtra("getkey").equals("record")){
					// 记录高度与数量
					activity.spareNumber1 = intent.getIntExtra("getheight", 0);
					activity.spareNumber8 = intent.getIntExtra("getsize", 0);
					// For a "record" broadcast that is not the first, the scroll view jumps to the
					// offset held in spareNumber7, which this receiver never writes.
					if(!activity.spareFlag){
						// 非首次时滚动到指定位置
						activity.scrollView.scrollTo(0, activity.spareNumber7);
					}
				}else if(intent.getStringExtra("getkey").equals("first")){
					activity.spareNumber2 = intent.getIntExtra("getheight", 0);
				}else if(intent.getStringExtra("getkey").equals("theme")){
					activity.spareNumber3 = intent.getIntExtra("getheight", 0);
					activity.spareNumber6 = intent.getIntExtra("getsize", 0);
				}else if(intent.getStringExtra("getkey").equals("love")){
					activity.spareNumber5 = intent.getIntExtra("getsize", 0);
					activity.spareNumber4 = intent.getIntExtra("getheight", 0);
				}
			}
		}
	}
}
