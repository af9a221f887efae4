/*
 * Completes an asynchronous thumbnail load for InterestingAdapter by looking up the ImageView in
 * the activity's topicList whose tag equals id, which the adapter sets to HashUtil.hash of the
 * photo URL.
 */
package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lorretix.apps.comm.data.DrawableCallback;

class InterestingListImageCallback implements DrawableCallback {
    InterestingListImageCallback(InterestingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable, String id) {
        ImageView image = (ImageView) this.adapter.activity.topicList.findViewWithTag(id);
        // A row that was scrolled away or rebound to another photo no longer carries the tag, so
        // the result is dropped.
        if ((image != null) && (drawable != null)) {
            image.setImageDrawable(drawable);
        }
    }

    final InterestingAdapter adapter;
}
