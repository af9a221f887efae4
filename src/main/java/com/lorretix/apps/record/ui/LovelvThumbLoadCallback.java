package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lorretix.apps.comm.data.DrawableCallback;

class LovelvThumbLoadCallback implements DrawableCallback {
    final LovelvPhotoAdapter adapter;
    private final ImageView target;

    LovelvThumbLoadCallback( LovelvPhotoAdapter adapter, ImageView target ) {
        this.adapter = adapter;
        this.target = target;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable, String url) {
        // A failed load (null), or a view since rebound to another URL, leaves the view as it is;
        // target is the ImageView captured at bind time.
        if( drawable != null && url.equals(target.getTag()) ) {
            target.setImageDrawable(drawable);
        }
    }
}
