/*
 * Access-ordered map backing BitmapCache's strong tier, moving evicted bitmaps into the shared
 * soft cache.
 */
package com.aviary.android.feather.utils;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

class LruBitmapMap extends LinkedHashMap<String, Bitmap> {
	final BitmapCache cache;
	
	LruBitmapMap( BitmapCache cache, int initialCapacity, float loadFactor, boolean accessOrder ) {
		super( initialCapacity, loadFactor, accessOrder );
		this.cache = cache;
	}

	// evicted entries are moved to the soft-reference cache
	@Override
	protected boolean removeEldestEntry( Map.Entry<String, Bitmap> eldest ) {
		// Checked after each put: the fifth entry pushes out the least recently used one, capping
		// the map at four.
		if ( size() > 4 ) {
			BitmapCache.softCache.put( eldest.getKey(), new SoftReference<Bitmap>( eldest.getValue() ) );
			return true;
		}
		return false;
	}
}
