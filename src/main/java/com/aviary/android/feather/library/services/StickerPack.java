package com.aviary.android.feather.library.services;

import android.graphics.drawable.Drawable;

/** A pack of stickers, installed or offered. */
public abstract class StickerPack {
	public abstract String getPackageName();

	public abstract CharSequence getLabel( int flags );

	public abstract Drawable getIcon( int flags );

	public abstract boolean isFree();
}
