/*
 * Declares one callback taking a request code, a result code and an Intent, the same three values
 * Android passes to onActivityResult.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;

public interface TabActivityResultListener {

	void onTabActivityResult(int requestCode, int resultCode, Intent data);

}
