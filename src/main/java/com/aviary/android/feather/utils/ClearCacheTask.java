/*
 * Runnable posted by BitmapCache.scheduleClear that empties the cache.
 */
package com.aviary.android.feather.utils;

class ClearCacheTask implements Runnable {
	final BitmapCache cache;

	ClearCacheTask( BitmapCache cache ) {
		this.cache = cache;
	}

	@Override
	public void run() {
		cache.clear();
	}
}
