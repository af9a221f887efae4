/*
 * Pairs a raw plugin map with a Bundle of extras.
 */
package com.aviary.android.feather.library.plugins;

import android.os.Bundle;

import java.util.HashMap;

public class PluginSnapshot {
	public final HashMap plugins = new HashMap();
	public final Bundle extras = new Bundle();
}
