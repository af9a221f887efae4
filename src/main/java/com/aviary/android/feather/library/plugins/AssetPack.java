/*
 * A plain record of a pack in the remote feed. The identity, release and version-range fields are
 * fixed at construction. The asset counts, the display colour and the short name are public and
 * mutable, so they can be filled in afterwards.
 */
package com.aviary.android.feather.library.plugins;

/** A pack offered by the remote feed, not installed. */
public class AssetPack {
	public final String packageId, label, packageName, iconUrl;
	public final long releaseDate;
	public final int assetType, minMoaVersion, maxMoaVersion;
	public final boolean needsPurchase;
	/**
	 * These start at zero or null until set.
	 */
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
}
