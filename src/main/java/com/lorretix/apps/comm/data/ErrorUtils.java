/*
 * Turns exceptions into text and sends them, or plain messages, to the analytics tracker as error
 * reports.
 */
package com.lorretix.apps.comm.data;

import android.content.Context;

import com.analytics.agent.AnalyticsTracker;

public class ErrorUtils {
	public static String stackTraceToString(Exception ex) {
		StringBuffer sb = new StringBuffer();
		sb.append(ex.toString());
		StackTraceElement[] trace = ex.getStackTrace();
		for (int i = 0, len = trace.length; i < len; ++i) {
			// Frames are joined with tabs only, no newlines, e.g. "java.io.IOException: x\tat
			// a.B.c(B.java:5)"; causes are not included.
			sb.append("\tat " + trace[i]);
		}
		String traceString = sb.toString();
		return traceString;
	}

	public static void reportError(Exception ex, Context context) {
		ex.printStackTrace();
		AnalyticsTracker.reportError(context, stackTraceToString(ex));
	}   
	
	public static void showMessage(String s, Context context) {
		// Null or empty messages are dropped without a report.
		if(s == null || s.equals("")) {
			return;
		}
		AnalyticsTracker.reportError(context, s);
	}
}
