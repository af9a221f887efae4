/*
 * Loads images by URL through three tiers: a memory map of soft references, a cache file on
 * external storage, and a background download. loadDrawable returns the drawable at once on a
 * memory or file hit. Otherwise it starts a DrawableThread and returns null, and the result later
 * reaches the caller's DrawableCallback through a DrawableHandler. The thread calls
 * downloadDrawable and then stores the result in this loader's map under the hashed key.
 */
package com.lorretix.apps.comm.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.lorretix.apps.comm.config.AppPaths;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

//DrawableLoader类: 内存缓存 + SD卡缓存 + 后台下载
public class DrawableLoader
{
    /**
     * Maps hashed URL keys to SoftReferences of drawables; worker threads write entries and
     * loadDrawable reads them.
     */
    Map cache = new HashMap(); 
    
    public Drawable loadDrawable(final String imageUrl,final Context ctx, boolean loadAndSave, DrawableCallback callback)
    {
    	String id = HashUtil.hash(imageUrl);
        if (this.cache.containsKey(id))
        {
           	SoftReference softReference = (SoftReference)this.cache.get(id);
           	// A cleared reference counts as a miss, so the lookup falls through to the file and
           	// download steps.
           	if (softReference.get() != null)
           	{        
           		return (Drawable)softReference.get();
           	}
        }
        
        if( StorageUtils.isExternalStorageMounted(ctx) )
        {
        	File file = new File(AppPaths.sdRoot +"/.lorretix/cache/"+id);
            if (file.exists())
            {
            	Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                // A file hit is returned synchronously and is not added to the memory cache.
                return new BitmapDrawable(bitmap);
            }
        }
        // The handler binds to the calling thread's Looper, so this method must run on a thread
        // that has one, such as the UI thread.
        final DrawableHandler handler = new DrawableHandler(this, callback, id);

        if(!this.cache.containsKey(imageUrl))
        {
          	Thread thread = new DrawableThread(this, imageUrl, id, ctx,loadAndSave, handler);
           	thread.start();
        }
        return null;
    }

    //下载位图, 需要时保存到SD卡
    protected Drawable downloadDrawable(String imageUrl, String id, Context ctx,boolean loadAndSave)
    {
    	Drawable drawable = null;
    	File fname = null;
    	try
    	{
    		// The literal strings "null" and "" skip the network and return a null drawable.
    		if (!imageUrl.equals("null") && !imageUrl.equals(""))
    		{
    			URL url = new URL(imageUrl);
    			HttpURLConnection conn = (HttpURLConnection)url.openConnection();
    			conn.setConnectTimeout(20000);
    			InputStream is = conn.getInputStream();
    			drawable = Drawable.createFromStream(is,"src");
                if ((drawable != null) && (loadAndSave) && (StorageUtils.isExternalStorageMounted(ctx)))
                {
                	try
                	{
                		StorageUtils.ensureExternalDir("/.lorretix/cache/");
                	}
                	catch (Exception e )
                	{
                		e.printStackTrace();
                	}
                    fname = new File( AppPaths.sdRoot + "/.lorretix/cache/"+id);
                    
                    // The cast assumes a bitmap image; any other drawable type throws and goes to
                    // the catch below.
                    Bitmap bm = ((BitmapDrawable)drawable).getBitmap();
                    BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(fname));
                    bm.compress(Bitmap.CompressFormat.PNG,100,fos);
                    fos.flush();
                    fos.close();
                }
    		}
            return drawable;
    	}
    	catch (Exception e)
    	{
    		// Any failure, including a write error after decoding succeeded, removes the possibly
    		// partial cache file and returns null.
    		fname = new File(AppPaths.sdRoot +"/.lorretix/cache/"+id);
            if (fname.exists())
            {
            	fname.delete();
            }
            e.printStackTrace();
            return null;
    	}
    }
}
