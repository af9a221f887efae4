/*
 * Runs only the base onCreate and sets no layout, so it shows an empty window.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.os.Bundle;

public class EmptyActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
}
