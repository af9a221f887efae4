/*
 * Passes a downloaded drawable from the worker thread to the callback on the thread whose Looper
 * this handler was created on; the second argument is the hashed cache key, not the URL.
 */
package com.lorretix.apps.comm.data;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

//PathDrawableHandler类
class PathDrawableHandler extends Handler
{
    private final PathDrawableCallback callback;
    private final String cacheKey;
    final PathDrawableLoader owner;

    PathDrawableHandler(PathDrawableLoader owner, PathDrawableCallback callback, String cacheKey)
    {
      this.owner = owner;
      this.callback = callback;
      this.cacheKey = cacheKey;
    }

    public void handleMessage(Message paramMessage)
    {
      this.callback.onDrawableLoaded((Drawable)paramMessage.obj, this.cacheKey);
    }
}
