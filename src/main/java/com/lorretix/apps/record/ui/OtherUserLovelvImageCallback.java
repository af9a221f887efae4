package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lorretix.apps.comm.data.DrawableCallback;

/**
 * Holds the ImageView captured when the image was requested.
 */
class OtherUserLovelvImageCallback implements DrawableCallback {
  final OtherUserLovelvAdapter adapter;
  
  private final ImageView imageView;
  
  OtherUserLovelvImageCallback(OtherUserLovelvAdapter paramOtherUserLovelvAdapter, ImageView paramImageView) {
    this.adapter = paramOtherUserLovelvAdapter;
    this.imageView = paramImageView;
  }
  
  @Override
  public void onDrawableLoaded(Drawable paramDrawable, String paramString) {
    // A null drawable, or a view since rebound to another URL, leaves whatever image the view
    // already shows.
    if (paramDrawable != null && paramString.equals(this.imageView.getTag()))
      this.imageView.setImageDrawable(paramDrawable); 
  }
}
