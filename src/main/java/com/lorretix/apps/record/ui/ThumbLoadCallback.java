/*
 * Receives an asynchronously loaded thumbnail and finds its ImageView in the grid by tag; if no
 * view carries that tag any more, for example after recycling, the image is dropped.
 */
package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lorretix.apps.comm.data.DrawableCallback;

class ThumbLoadCallback implements DrawableCallback {

  final RecordAdapter adapter;

  ThumbLoadCallback(RecordAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onDrawableLoaded(Drawable drawable, String tag) {
    if (drawable != null) {
      ImageView view = (ImageView) adapter.activity.gridView.findViewWithTag(tag);
      if (view != null) {
        view.setImageDrawable(drawable);
      }
    }
  }
}
