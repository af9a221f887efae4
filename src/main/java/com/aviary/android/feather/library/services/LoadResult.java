package com.aviary.android.feather.library.services;

/** Result of loading a plugin's shared library; the order is the native error code. */
public enum LoadResult {
	Ok, UnknownError, PluginLoadError, PluginTooOldError
}
