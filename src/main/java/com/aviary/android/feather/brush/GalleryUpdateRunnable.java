/*
 * Deferred call that selects a given position in a gallery through the panel, holding the gallery,
 * adapter and position until it runs.
 */
package com.aviary.android.feather.brush;

import android.widget.BaseAdapter;

import com.aviary.android.feather.widget.Gallery;

class GalleryUpdateRunnable implements Runnable {
	final BrushPanel panel;

	private final Gallery gallery;
	private final BaseAdapter adapter;
	private final int position;

	GalleryUpdateRunnable( final BrushPanel panel, final Gallery gallery, final BaseAdapter adapter, final int position ) {
		this.panel = panel;
		this.gallery = gallery;
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void run() {
		// All selection work happens in the panel; this object only carries the arguments to it.
		panel.selectGalleryItem( gallery, adapter, position );
	}
}
