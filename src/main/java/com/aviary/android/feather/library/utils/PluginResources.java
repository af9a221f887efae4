package com.aviary.android.feather.library.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * The Class PluginResources.
 */
public class PluginResources {

	/**
	 * Instantiates a new plugin resources.
	 * 
	 * @param context
	 *           the context
	 * @param appinfo
	 *           the appinfo
	 * @throws NameNotFoundException
	 */
	public PluginResources( Context context, ApplicationInfo appinfo ) throws NameNotFoundException {
		mContext = context;
		init( appinfo.packageName );
	}

	/**
	 * Instantiates a new plugin resources.
	 * 
	 * @param context
	 *           the context
	 * @param appinfo
	 *           the package name
	 * @throws NameNotFoundException
	 */
	public PluginResources( Context context, String appinfo ) throws NameNotFoundException {
		mContext = context;
		init( appinfo );
	}

	/**
	 * getResourcesForApplication throws NameNotFoundException for a package that is not installed,
	 * so the constructor fails.
	 */
	private void init( String packageName ) throws NameNotFoundException {
		mPackageManager = mContext.getPackageManager();
		mPackageName = packageName;
		mResources = mPackageManager.getResourcesForApplication( packageName );
		// External means the resources belong to a different package than the host context.
		mExternal = !packageName.equals( mContext.getPackageName() ); 
	}

	public int getIntegerOrDefault( String name, int defaultValue ) {
		// getIdentifier returns 0 for a missing resource; every lookup here is scoped to the
		// plugin's package.
		int id = mResources.getIdentifier( name, "integer", mPackageName );

		if ( 0 == id ) {
			return defaultValue;
		}

		int value = mResources.getInteger( id );
		return value;
	}

	public int getIdentifier( String name, String defType ) {
		return mResources.getIdentifier( name, defType, mPackageName );
	}

	/**
	 * Gets the filter name.
	 * 
	 * @param name
	 *           the filter class name
	 * @return the filter name
	 */
	public CharSequence getFilterName( CharSequence name ) {
		// For name "sepia" the looked-up string is feather_plugin_filter_sepia_name; if it is
		// missing, name itself is returned.
		int id = mResources.getIdentifier( "feather_plugin_filter_" + name + "_name", "string", mPackageName );

		if ( 0 == id ) {
			return name;
		}
		return mResources.getString( id );
	}

	/**
	 * Gets the package name.
	 * 
	 * @return the package name
	 */
	public String getPackageName() {
		return mPackageName;
	}

	/**
	 * List assets.
	 * 
	 * @param root
	 *           the root
	 * @return the string[]
	 */
	public String[] listAssets( String root ) {
		// Stays null only when the listing throws.
		String[] list = null;
		try {
			list = mResources.getAssets().list( root );
		} catch ( IOException e ) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Gets the resources.
	 * 
	 * @return the resources
	 */
	public Resources getResources() {
		return mResources;
	}

	/**
	 * Gets the filter thumb.
	 * 
	 * @param name
	 *           the filter class name
	 * @return the filter thumb
	 */
	public Drawable getFilterThumb( CharSequence name ) {
		return getDrawable( "feather_plugin_filter_" + name + "_thumb" );
	}

	/**
	 * Open asset.
	 * 
	 * @param fileName
	 *           the file name
	 * @return the input stream
	 * @throws IOException
	 *            Signals that an I/O exception has occurred.
	 */
	public InputStream openAsset( String fileName ) throws IOException {
		return mResources.getAssets().open( fileName );
	}

	/**
	 * Gets the drawable.
	 * 
	 * @param name
	 *           the drawable resource name
	 * @return the drawable, or null if not found
	 */
	public Drawable getDrawable( String name ) {
		int id = mResources.getIdentifier( name, "drawable", mPackageName );
		// A missing drawable is signalled by null, not by an exception.
		if ( 0 == id ) return null;
		return mResources.getDrawable( id );
	}

	/**
	 * Checks if external.
	 * 
	 * @return true, if is external
	 */
	public boolean isExternal() {
		return mExternal;
	}

	/**
	 * Gets the filters list.
	 * 
	 * @return the filters list
	 */
	public String[] getFiltersList() {
		int id = mResources.getIdentifier( "filters_list", "array", mPackageName );
		if ( 0 != id ) {
			return mResources.getStringArray( id );
		}
		return null;
	}

	/**
	 * Gets the filter list count.
	 * 
	 * @return the filter count
	 */
	public int getFilterCount() {
		String[] list = getFiltersList();
		// One entry is left out of the count: 5 entries give 4. No array, or fewer than two
		// entries, give -1, never 0.
		if ( null != list && list.length > 1 ) {
			return list.length - 1;
		}
		return -1;
	}

	/**
	 * Gets the number of sticker assets.
	 * 
	 * @return the sticker count, or -1 if there are none
	 */
	public int getStickerCount() {
		String[] list = listAssets( "stickers" );
		// Gives -1 rather than 0 when no stickers are listed or the listing fails.
		if ( null != list && list.length > 0 ) {
			return list.length;
		}
		return -1;
	}

	private String	mPackageName;
	private Context	mContext;
	private PackageManager	mPackageManager;
	private Resources mResources;
	private boolean mExternal;
};
