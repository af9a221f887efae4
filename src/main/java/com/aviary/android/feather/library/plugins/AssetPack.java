package com.aviary.android.feather.library.plugins;

import android.graphics.drawable.Drawable;

import com.aviary.android.feather.library.services.StickerPack;

/** A pack offered by the remote feed, not installed. */
public class AssetPack extends StickerPack {
	public final String packageId, label, packageName, iconUrl;
	public final long releaseDate;
	public final int assetType, minMoaVersion, maxMoaVersion;
	public final boolean needsPurchase;
	public int numFilters, numStickers, numTools, displayColor;
	public String shortName;

	public AssetPack( String packageId, String label, String packageName, String iconUrl, long releaseDate, int assetType,
			int minMoaVersion, int maxMoaVersion, boolean needsPurchase ) {
		this.packageId = packageId;
		this.label = label;
		this.packageName = packageName;
		this.iconUrl = iconUrl;
		this.releaseDate = releaseDate;
		this.assetType = assetType;
		this.minMoaVersion = minMoaVersion;
		this.maxMoaVersion = maxMoaVersion;
		this.needsPurchase = needsPurchase;
	}

	@Override
	public String getPackageName() {
		return packageName;
	}

	@Override
	public CharSequence getLabel( int flags ) {
		return label;
	}

	@Override
	public Drawable getIcon( int flags ) {
		return null;
	}

	@Override
	public boolean isFree() {
		return !needsPurchase;
	}
}
