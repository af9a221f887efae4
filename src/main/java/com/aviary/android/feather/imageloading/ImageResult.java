/*
 * Message payload pairing a decoded bitmap with the view it was loaded for.
 */
package com.aviary.android.feather.imageloading;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageResult {
	public ImageView view;
	public Bitmap bitmap;
	
	public ImageResult(Bitmap bitmap, ImageView view) {
		this.view = view;
		this.bitmap = bitmap;
	}
	
}
