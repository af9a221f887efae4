/*
 * Base queued task that holds its loader and a weak reference to the target ImageView.
 */
package com.aviary.android.feather.imageloading;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

abstract class ImageTask implements Runnable {
    final ImageLoader loader;
    public WeakReference viewRef;

    public ImageTask( final ImageLoader loader, final ImageView view ) {
        this.loader = loader;
        // A weak reference lets a queued task not keep the view alive; queueTask removes tasks
        // whose view is gone.
        this.viewRef = new WeakReference( view );
    }
}
