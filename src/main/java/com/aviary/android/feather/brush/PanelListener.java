package com.aviary.android.feather.brush;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;

/** The editor's side of a panel: preview changes and progress. */
public interface PanelListener {
	void onPanelUpdated( PanelView panel );

	void onBitmapChanged( Bitmap bitmap );

	void onColorFilterChanged( ColorFilter filter );

	void onProgressStart();

	void onProgressEnd();

	void onProgressModalStart();

	void onProgressModalEnd();
}
