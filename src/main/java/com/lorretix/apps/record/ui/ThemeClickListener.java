/*
 * Handles a tap on the recommended-topic image: logs an analytics event, then opens that topic
 * through FindInterestingActivity.openThemeDetail with null as the second argument.
 */
package com.lorretix.apps.record.ui;

import android.view.View;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.record.model.RecordAlbum;

class ThemeClickListener implements View.OnClickListener {
	final InterestingMessageHandler handler;
	private final RecordAlbum theme;

	ThemeClickListener(InterestingMessageHandler handler, RecordAlbum item) {
		this.handler = handler;
		theme = item;
	}

	@Override
	public void onClick(View view) {
		AnalyticsTracker.trackEvent(handler.activity, "有趣的主题页", "今日主题大图的点击");
		handler.activity.openThemeDetail(theme, null);
	}
}
