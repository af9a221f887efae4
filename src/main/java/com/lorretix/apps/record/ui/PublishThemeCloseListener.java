/*
 * Click listener that finishes the publish-theme activity it was built with, closing that screen
 * on any tap.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import android.view.View.OnClickListener;

class PublishThemeCloseListener  implements OnClickListener{
	final RecordPublishnewTheme theme;

	PublishThemeCloseListener(RecordPublishnewTheme theme) {
		this.theme = theme;
	}
	@Override
	public void onClick(View v) {
		theme.finish();
		
	}

}
