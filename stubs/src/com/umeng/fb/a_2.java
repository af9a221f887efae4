// Stand-in for the feedback SDK: opening the feedback screen only logs.
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class a_2 {
	public static void a(Context ctx) {
		Log.i("umeng-stub", "feedback opened");
	}
}
