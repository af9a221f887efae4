/*
 * Describes a plugin package: its name, its PluginType flag bits and its application info. The
 * sticker and filter lists are public and stay null until something fills them.
 */
package com.aviary.android.feather.library.plugins;

import android.content.pm.ApplicationInfo;

public class PluginInfo {
	public final String packageName;
	public final int flags;
	public final ApplicationInfo applicationInfo;
	public String[] stickers, filters;

	public PluginInfo( String packageName, int flags, ApplicationInfo applicationInfo ) {
		this.packageName = packageName;
		this.flags = flags;
		this.applicationInfo = applicationInfo;
	}
}
