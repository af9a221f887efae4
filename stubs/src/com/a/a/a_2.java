// Stand-in for the obfuscated analytics SDK class: a = page paused, b = page resumed or an event.
package com.a.a;

import android.content.Context;
import android.util.Log;

public class a_2 {
	public static void a(Context c) {}
	public static void b(Context c) {}
	public static void b(Context c, String event, String label) { Log.d("Analytics", event + " " + label); }
}
