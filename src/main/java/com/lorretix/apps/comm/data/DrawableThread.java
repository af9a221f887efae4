/*
 * Runs one download off the calling thread. It asks the owning loader to fetch and optionally save
 * the image, records the result in the loader's memory cache, and posts it to the handler.
 * fileName holds the hashed cache key, not a path.
 */
package com.lorretix.apps.comm.data;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

//DrawableThread类
class DrawableThread extends Thread
{
    private final String url;
    private final String fileName;
    private final Handler handler;
    final DrawableLoader owner;
    private final Context context;
    private final boolean saveToDisk;


    DrawableThread(DrawableLoader owner, String url, String fileName,Context context, boolean saveToDisk,Handler handler)
    {
      this.owner = owner;
      this.url = url;
      this.fileName = fileName;
      this.context = context;
      this.saveToDisk = saveToDisk;
      this.handler = handler;
    }

    public void run()
    {
        Drawable localdraw = owner.downloadDrawable(url, fileName,context,saveToDisk);
        // A null result is stored too, and its empty reference reads as a miss on the next load.
        owner.cache.put(fileName, new SoftReference<Drawable>(localdraw));
        Message localMessage = handler.obtainMessage(0, localdraw);
        handler.sendMessage(localMessage);
    }
   
}
