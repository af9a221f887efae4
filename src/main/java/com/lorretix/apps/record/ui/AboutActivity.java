/*
 * Shows a static about page by loading a fixed web address into a WebView, and closes when the
 * back button is tapped. Pause and resume are reported to AnalyticsTracker.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.record.R;

public class AboutActivity extends Activity implements View.OnClickListener
{
	private final String	aboutUrl	= "http://m.parenting.example/app/myphoto/aboutus.html";
	private WebView			webView;

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			// Only the back button gets this listener in onCreate, so any other id falls through
			// to default and does nothing.
			case R.id.openaccount_btn_back:
				finish();
				break;
			default:
				break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_about);
		findViewById(R.id.openaccount_btn_back).setOnClickListener(this);
		webView = (WebView) findViewById(R.id.webview);
		webView.loadUrl(aboutUrl);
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
