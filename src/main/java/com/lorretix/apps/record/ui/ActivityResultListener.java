/*
 * Callback interface that receives two integer codes and an Intent as a result.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;

public interface ActivityResultListener {

	void onResult(int i, int j, Intent intent);
}
