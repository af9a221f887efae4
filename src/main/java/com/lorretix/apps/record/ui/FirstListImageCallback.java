/*
 * Passes a loaded thumbnail to one grid cell's ImageView, which FirstListAdapter tagged with
 * HashUtil.hash of the URL. The image is set only when the url argument equals that tag, so the
 * loader must report it in the same hashed form.
 */
package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lorretix.apps.comm.data.DrawableCallback;

class FirstListImageCallback implements DrawableCallback{
	final FirstListAdapter adapter;
	FirstListImageCallback(FirstListAdapter adapter,ImageView imageView){
		this.adapter = adapter;
		this.imageView = imageView;
	}
	private final ImageView imageView;
	
	public void onDrawableLoaded(Drawable drawable, String url) {
		// A view since rebound to another URL keeps its image.
		if(drawable != null && url.equals(imageView.getTag())){
			imageView.setImageDrawable(drawable);
		}
	}
}
