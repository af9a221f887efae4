package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lorretix.apps.comm.data.DrawableCallback;

/**
 * Puts a loaded drawable into the ImageView captured at bind time if it still carries the URL's
 * hash as tag; a null drawable leaves it unchanged.
 */
class AdapterImageLoadCallback implements DrawableCallback {

	AdapterImageLoadCallback(FirstDetailPhotoAdapter adapter, ImageView imageView){
		this.adapter = adapter;
		this.imageView = imageView;
	}
	
	public void onDrawableLoaded(Drawable drawable, String imageUrl) {
		if (drawable != null && imageUrl.equals(imageView.getTag())) imageView.setImageDrawable(drawable);
	}
	
	private final ImageView imageView;
	final FirstDetailPhotoAdapter adapter;
}
