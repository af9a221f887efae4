// Stand-in for the native Moa engine's task options.
package com.aviary.android.feather.library.moa;

public class MoaOptions {
	int width, height;
	boolean inPlace;

	public void setSize( int width, int height ) {
		this.width = width;
		this.height = height;
	}

	public void setInPlace( boolean value ) {
		inPlace = value;
	}
}
