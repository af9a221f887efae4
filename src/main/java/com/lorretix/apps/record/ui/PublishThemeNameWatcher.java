/*
 * Reacts to edits of the new theme's name: after each change the text is trimmed, and if anything
 * remains the progress view is shown and the owning screen loads matching themes for its login
 * string. The before and during callbacks do nothing.
 */
package com.lorretix.apps.record.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lorretix.apps.record.R;

/**
 * Looks up existing themes with similar titles while the new theme's name is typed.
 */
class PublishThemeNameWatcher implements TextWatcher {
	final RecordPublishnewTheme theme;

	PublishThemeNameWatcher(RecordPublishnewTheme theme) {
		this.theme = theme;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString().trim();
		// Blank input such as "   " trims to length 0, so no lookup starts and the progress view
		// is left as it was.
		if (text.length() > 0) {
			theme.findViewById(R.id.new_braid_progress).setVisibility(View.VISIBLE);
			// Each edit that leaves non-blank text starts another lookup.
			theme.loadThemes(theme.loginString, text);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
