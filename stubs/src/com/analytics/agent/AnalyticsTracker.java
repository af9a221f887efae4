// Stand-in for the analytics SDK: records nothing, only logs the calls.
package com.analytics.agent;

import android.content.Context;
import android.util.Log;

/**
 * Nothing is sent: init, errors and events are only logged under Analytics; other calls do
 * nothing.
 */
public class AnalyticsTracker {
	static void log(String s) { Log.d("Analytics", s); }
	public static void init(Context c) { log("init"); }
	public static void setDebugMode(boolean b) {}
	public static void reportErrors(Context c) {}
	public static void reportError(Context c, String error) { log("error " + error); }
	public static void onPause(Context c) {}
	public static void onResume(Context c) {}
	public static void pageStart(Context c) {}
	public static void pageEnd(Context c) {}
	public static void onEvent(Context c, String event) { log(event); }
	public static void onEvent(Context c, String event, String label) { log(event + " " + label); }
	public static void trackEvent(Context c, String event) { onEvent(c, event); }
	public static void trackEvent(Context c, String event, String label) { onEvent(c, event, label); }
	public static void logEvent(Context c, String event) { onEvent(c, event); }
}
