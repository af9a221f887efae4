/*
 * Callbacks of DownloadImageTask: onStart before decoding, then exactly one of onBitmapLoaded or
 * onError.
 */
package com.aviary.android.feather.imageloading;

import android.graphics.Bitmap;

import com.aviary.android.feather.library.utils.ImageInfo;

public interface ImageLoadListener {
	void onBitmapLoaded( Bitmap bitmap, ImageInfo loadResult );
	void onError( String message );
	void onStart();
}
