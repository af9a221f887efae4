/*
 * Only shows the searchlist layout and reports pause and resume to AnalyticsTracker; no views are
 * looked up or wired here.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.os.Bundle;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.record.R;

public class FindFollowListActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchlist);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		AnalyticsTracker.onPause(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		AnalyticsTracker.onResume(this);
	}
}
