/*
 * A plain record of a change to a plugin package: its name, its PluginType flag bits, its
 * application info and the action string.
 */
package com.aviary.android.feather.library.plugins;

import android.content.pm.ApplicationInfo;

/** A plugin package added, replaced or removed. */
public class PluginEvent {
	public final String packageName, action;
	public final int flags;
	public final ApplicationInfo applicationInfo;

	/**
	 * Copies the name, flags and application info from the PluginInfo.
	 */
	public PluginEvent( PluginInfo info, String action ) {
		this( info.packageName, info.flags, info.applicationInfo, action );
	}

	public PluginEvent( String packageName, int flags, ApplicationInfo applicationInfo, String action ) {
		this.packageName = packageName;
		this.flags = flags;
		this.applicationInfo = applicationInfo;
		this.action = action;
	}
}
