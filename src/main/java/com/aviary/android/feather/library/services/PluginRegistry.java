/*
 * Builds the host app's PluginInfo and derives PluginType bits from a package's resources. A
 * package counts as a filter, sticker or tool pack by its content or by an integer flag set to 1.
 * Reading failures are swallowed: the host info then has null lists, and the flags keep only the
 * bits set before the failure.
 */
package com.aviary.android.feather.library.services;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.aviary.android.feather.library.content.PluginType;
import com.aviary.android.feather.library.plugins.PluginInfo;
import com.aviary.android.feather.library.utils.PluginResources;

/** Reads plugin flags from a package's integer resources (is_filter, is_sticker, is_tool). */
public class PluginRegistry {
	public static PluginInfo getHostInfo( Context context ) {
		// The one-element array serves as an out parameter for readPluginFlags.
		int[] flags = new int[1];
		readPluginFlags( context, context.getPackageName(), context.getPackageName(), flags );
		ApplicationInfo ai = context.getApplicationInfo();
		PluginInfo info = new PluginInfo( context.getPackageName(), flags[0], ai );
		try {
			PluginResources res = new PluginResources( context, ai );
			info.stickers = res.listAssets( "stickers" );
			info.filters = res.getFiltersList();
		} catch ( Exception e ) {}
		return info;
	}

	public static void readPluginFlags( Context context, String packageName, String hostPackage, int[] outFlags ) {
		// Zero is written first, so a package whose resources cannot be opened reports no plugin
		// types.
		outFlags[0] = 0;
		try {
			PluginResources res = new PluginResources( context, packageName );
			// A filters list, or is_filter = 1, marks a filter pack. Any stickers, or is_sticker =
			// 1, mark a sticker pack. Only is_tool = 1 marks a tool pack.
			if ( res.getFiltersList() != null || res.getIntegerOrDefault( "is_filter", 0 ) == 1 ) outFlags[0] |= PluginType.FILTER;
			if ( res.getStickerCount() > 0 || res.getIntegerOrDefault( "is_sticker", 0 ) == 1 ) outFlags[0] |= PluginType.STICKER;
			if ( res.getIntegerOrDefault( "is_tool", 0 ) == 1 ) outFlags[0] |= PluginType.TOOL;
		} catch ( Exception e ) {}
	}
}
