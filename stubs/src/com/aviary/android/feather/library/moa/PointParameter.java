// Stand-in for the native Moa engine's point parameter.
package com.aviary.android.feather.library.moa;

public class PointParameter {
	final float x, y;

	public PointParameter( float x, float y ) {
		this.x = x;
		this.y = y;
	}

	@Override
	public String toString() {
		return "[" + x + "," + y + "]";
	}
}
