/*
 * A sticker pack backed by an installed package. Its Context reads the package's assets, label and
 * icon. The stickers and the flags come from the PluginInfo given at construction. Every bundled
 * pack reports itself as free.
 */
package com.aviary.android.feather.library.services;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.aviary.android.feather.library.content.PluginType;
import com.aviary.android.feather.library.plugins.PluginInfo;

/** An installed pack (the host app or a plugin package) whose assets hold the stickers. */
public class BundledStickerPack extends StickerPack {
	private final Context context;
	private final PluginInfo info;

	public BundledStickerPack( Context host, PluginInfo info ) throws PackageManager.NameNotFoundException {
		this.info = info;
		// The host app uses its own context. Any other package gets a package context, which
		// throws NameNotFoundException when that package is not installed.
		context = info.packageName.equals( host.getPackageName() ) ? host : host.createPackageContext( info.packageName, 0 );
	}

	public Context getContext() {
		return context;
	}

	public String[] getStickers() {
		return info.stickers;
	}

	public PluginType getPluginType() {
		return new PluginType( info.flags );
	}

	@Override
	public String getPackageName() {
		return info.packageName;
	}

	@Override
	public CharSequence getLabel( int flags ) {
		// The flags argument is ignored. Both the label and the icon come from the package's
		// application info.
		return context.getApplicationInfo().loadLabel( context.getPackageManager() );
	}

	@Override
	public Drawable getIcon( int flags ) {
		return context.getApplicationInfo().loadIcon( context.getPackageManager() );
	}

	@Override
	public boolean isFree() {
		return true;
	}
}
