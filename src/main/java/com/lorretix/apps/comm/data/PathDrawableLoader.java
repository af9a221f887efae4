/*
 * Loads images by URL like DrawableLoader, but keeps the file cache in a caller-chosen
 * subdirectory. loadDrawable returns a drawable at once on a memory or file hit. Otherwise it
 * starts a PathDrawableThread and returns null, and the result arrives later through a
 * PathDrawableHandler. Files are saved as JPEG rather than PNG.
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

//PathDrawableLoader类: 按指定子目录缓存图片
public class PathDrawableLoader
{
    /**
     * Maps hashed URL keys to SoftReferences of drawables; worker threads write entries and
     * loadDrawable reads them.
     */
    Map cache = new HashMap(); 
    
    public Drawable loadDrawable(final String path, final String imageUrl,final Context ctx, boolean loadAndSave, PathDrawableCallback callback)
    {
    	String id = HashUtil.hash(imageUrl);
        if (this.cache.containsKey(id))
        {
           	SoftReference softReference = (SoftReference)this.cache.get(id);
           	if (softReference.get() != null)
           	{        
           		return (Drawable)softReference.get();
           	}
        }
        
        if( StorageUtils.isExternalStorageMounted(ctx) )
        {
        	// path is joined directly to the root and the key, so it must end with a separator for
        	// the key to name a file inside it.
        	File file = new File(AppPaths.appRoot + path + id);
            if (file.exists())
            {
            	Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                // A file hit is returned synchronously and is not added to the memory cache.
                return new BitmapDrawable(bitmap);
            }
        }
        // The handler binds to the calling thread's Looper, so this method must run on a thread
        // that has one.
        final PathDrawableHandler handler = new PathDrawableHandler(this, callback, id);
        if(!this.cache.containsKey(imageUrl))
        {
       
          	Thread thread = new PathDrawableThread(this, path, imageUrl, id, ctx,loadAndSave, handler);
           	thread.start();
        }
        return null;
    }

    //下载位图, 需要时保存到SD卡
    protected Drawable downloadDrawable(String path, String imageUrl, String id, Context ctx,boolean loadAndSave)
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
                		StorageUtils.ensureExternalDir("/.lorretix/"+path);
                	}
                	catch (Exception e )
                	{
                		e.printStackTrace();
                	}
                    // The file is written under AppPaths.sdRoot plus "/.lorretix/", while
                    // loadDrawable reads from AppPaths.appRoot plus path.
                    fname = new File( AppPaths.sdRoot + "/.lorretix/" + path + id);
                    Bitmap bm = ((BitmapDrawable)drawable).getBitmap();
                    BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(fname));
                    // JPEG has no alpha channel, so transparent pixels are not preserved in the
                    // cached file.
                    bm.compress(Bitmap.CompressFormat.JPEG,100,fos);
                    fos.flush();
                    fos.close();
                }
    		}
            return drawable;
    	}
    	catch (Exception e)
    	{
    		// Any failure, including a write error after decoding succeeded, removes the possibly
    		// partial file and returns null.
    		fname = new File(AppPaths.sdRoot + "/.lorretix/" + path + id);
            if (fname.exists())
            {
            	fname.delete();
            }
            e.printStackTrace();
            return null;
    	}
    }
}
