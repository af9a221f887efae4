/*
 * Runs the theme grid's UI updates for the message codes that ThemeDataLoader posts. Message 108
 * sizes the grid from the item count, attaches a fresh RecordThemeGridAdapter over themeItems and
 * broadcasts the new height. If there are no items, it shows only the marker cell instead. Message
 * 306 shows the loading footer, and 305 hides it and shows a toast. Any message dismisses an open
 * progress dialog first.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.lorretix.apps.record.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class ThemeHandler extends Handler {

	final RecordThemeActivity activity;

	ThemeHandler(RecordThemeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// The dismissal runs on every message, including the recursive call below.
		if (this.activity.progressDialog != null)
			this.activity.dismissProgress();

		switch (msg.what) {
		case 108:
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.activity.gridView.getLayoutParams();
			// A null themeAdapter means the grid is built now; a non-null one means a marker-only
			// adapter from an earlier pass is in place.
			if (this.activity.themeAdapter == null) {
				if (this.activity.themeItems != null) {
					// four items per row, 125 per row
					if (this.activity.themeItems.size() <= 4) {
						layoutParams.height = 125;
					} else if (this.activity.themeItems.size() / 4 >= 1
							&& this.activity.themeItems.size() % 4 == 0) {
						layoutParams.height = 125
								* (this.activity.themeItems.size() / 4);
					} else if (this.activity.themeItems.size() / 4 >= 1
							&& this.activity.themeItems.size() % 4 != 0) {
						layoutParams.height = 125 * (this.activity.themeItems.size() / 4 + 1);
					}
					this.activity.gridView.setLayoutParams(layoutParams);
					// This adapter is not stored in themeAdapter, so the next 108 message again
					// takes the build path instead of the recursive one.
					RecordThemeGridAdapter adapter = new RecordThemeGridAdapter(this.activity, this.activity,
							this.activity.themeItems);
					this.activity.gridView.setAdapter(adapter);
				
					this.activity.findViewById(R.id.record_theme_reload).setVisibility(View.GONE);
					this.activity.gridView.setVisibility(View.VISIBLE);
					this.activity.findViewById(R.id.record_theme_footer).setVisibility(View.GONE);

					Intent intent = new Intent();
					intent.putExtra("getkey", "theme");
					intent.putExtra("getheight", layoutParams.height);
					intent.putExtra("getsize", this.activity.themeItems.size());
					// The height and item count go out in a broadcast, so a listener elsewhere can
					// size its container to fit.
					intent.setAction("com.get.hight");
					this.activity.sendBroadcast(intent);
				}
			else
			{
				// themeItems is null here, so a one-item list holding only the marker is built,
				// with height 130. Storing the adapter makes the next 108 message take the reset
				// path below.
				layoutParams.height = 130;
				this.activity.gridView.setLayoutParams(layoutParams);
				this.activity.themeItems = new ArrayList();
				Map map = new HashMap();

				map.put("newpublishtheme", "1");
				this.activity.themeItems.add(map);

				this.activity.themeAdapter = new RecordThemeGridAdapter(this.activity, this.activity,
						this.activity.themeItems);
				this.activity.gridView.setAdapter(this.activity.themeAdapter);
				this.activity.findViewById(R.id.record_theme_reload).setVisibility(View.GONE);
				this.activity.findViewById(R.id.record_theme_footer).setVisibility(View.GONE);
			}
		}
			else
			{
				// A reload may have put a new list into themeItems, so the marker adapter is
				// dropped and the grid rebuilt from themeItems as above.
				this.activity.themeAdapter = null;
				// On the re-entry themeAdapter is null, so this recurses only one level deep.
				handleMessage(msg);
			}

			break;
		// ThemeDataLoader posts 306 at the start of each load-more.
		case 306:
			this.activity.findViewById(R.id.record_theme_footer).setVisibility(View.VISIBLE);
			break;
		// Empty load-more results hide the footer and show a short toast.
		case 305:
			this.activity.findViewById(R.id.record_theme_footer).setVisibility(View.GONE);
			Toast.makeText(this.activity, "已无更多!", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
