/*
 * Keeps up to four recent bitmaps strongly in an access-ordered map and spills older ones into a
 * soft-reference map the collector may clear; scheduleClear empties both tiers 30 seconds after
 * its last call.
 */
package com.aviary.android.feather.utils;

import android.graphics.Bitmap;
import android.os.Handler;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Bitmap Cache using soft cache and lru cache. This class has internal
 * synchronization.
 * 
 */
public class BitmapCache {

	/**
	 * Static, so all instances share it and clear on any one empties it.
	 */
	static final ConcurrentHashMap<String, SoftReference<Bitmap>> softCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>( 2 );
	/**
	 * Bound to the Looper of the thread that constructs the cache.
	 */
	private final Handler handler = new Handler();
	private final HashMap<String, Bitmap> lruMap = new LruBitmapMap( this, 2, 0.75f, true );
	private final Runnable clearTask = new ClearCacheTask( this );

	public BitmapCache() {

	}

	public Bitmap get( String key ) {
		Bitmap bitmap;
		synchronized ( lruMap ) {
			
			bitmap = lruMap.get( key );
			if ( bitmap != null ) {
				lruMap.remove( key );
				lruMap.put( key, bitmap );
				return bitmap;
			}
		}

		SoftReference<Bitmap> softRef = softCache.get( key );
		// A soft hit is not promoted back to the LRU tier; a cleared reference has its key
		// removed.
		if ( softRef != null ) {
			bitmap = softRef.get();
			if ( bitmap != null ) {
				return bitmap;
			} else {
				softCache.remove( key );
			}
		}

		return null;
	}

	public void clear() {
		synchronized ( lruMap ) {
			lruMap.clear();
		}
		softCache.clear();
	}

	public void put( String key, Bitmap bitmap ) {
		if ( null != bitmap ) {
		
			synchronized ( lruMap ) {
				lruMap.put( key, bitmap );
			}
		}
	}

	public void scheduleClear() {
		handler.removeCallbacks( clearTask );
		handler.postDelayed( clearTask, 30000 );
	}
}
