/*
 * Turns a seconds-based timestamp into a short Chinese relative-time label, or into a yyyy-MM-dd
 * date once it is five days old or more, and checks whether the device has a usable active
 * network. formatTimestamp only parses a string into the long that formatRelativeTime takes, and
 * all methods are static.
 */
package com.lorretix.apps.comm.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期和网络工具类
 */
public class DateNetworkUtils {
	
	/**
	 * Used only for timestamps at least five days old, and formats in the default time zone.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private static DisplayMetrics displayMetrics = new DisplayMetrics();
	
	/**
	 * 格式化相对时间
	 * 
	 * @param time 秒级时间戳
	 * @return
	 */
	public static String formatRelativeTime( long time) {
		String strRetrun = "";
		long currentTime = System.currentTimeMillis();
		// The input is in seconds, so it is scaled to milliseconds before subtracting from the
		// current time.
		long timeDifference = currentTime - time * 1000L;
		if (timeDifference < 60000L)//1分钟内
		{
			long seconds = timeDifference % 60000L / 1000L;//多少秒之前
			if (seconds > 0L) {
				strRetrun = new StringBuilder(String.valueOf(seconds)).append("秒前").toString();
			} else {
				// Reached when the difference is zero or negative, e.g. for a timestamp slightly
				// in the future.
				strRetrun = "1秒前";
			}
		} else if (timeDifference < 3600000L)//一小时内
		{
			// E.g. 90 s ago: 90000 % 3600000 / 60000 = 1, giving "1分钟前".
			long minutes = timeDifference % 3600000L / 60000L;//多少分钟前
			strRetrun = new StringBuilder(String.valueOf(minutes)).append("分钟前").toString();
		} else if (timeDifference < 86400000L) //一天内
		{
			long hours = timeDifference % 86400000L / 3600000L;//多少小时前
			strRetrun = new StringBuilder(String.valueOf(hours)).append("小时前").toString();
		} else if (timeDifference < 432000000L) //五天内
		{
			// 432000000 ms is five days, so this yields 1 to 4, e.g. 3.5 days gives 302400000 /
			// 86400000 = 3.
			long days = timeDifference / 86400000L;//多少天前
			strRetrun = new StringBuilder(String.valueOf(days)).append("天前").toString();
		} else {
			strRetrun = dateFormat.format(new Date(time * 1000L));
		}
		return strRetrun;
	}

	public static String formatTimestamp(String timestamp){
		String strRetrun = "";
		try {
			long time = Long.parseLong(timestamp);
			strRetrun = formatRelativeTime(time);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return strRetrun;
	}
	/**
	 * 检测网络是否可用
	 */
	public static boolean isNetworkAvailable(Context appContext) {
		// A missing service and a missing active network both count as unavailable.
		ConnectivityManager connectMgr = (ConnectivityManager) appContext.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectMgr == null) {
			return false;
		}
		NetworkInfo activeNetInfo = connectMgr.getActiveNetworkInfo();
		return activeNetInfo != null && activeNetInfo.isAvailable();
	}
}
