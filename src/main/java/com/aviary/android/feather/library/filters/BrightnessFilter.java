/*
 * Brightness filter driven by one "value" parameter; in-place application throws
 * IllegalStateException, so callers use apply.
 */
package com.aviary.android.feather.library.filters;

import android.graphics.Bitmap;

class BrightnessFilter extends ValueFilter {

	BrightnessFilter() {
		super( "brightness", "value" );
	}

	@Override
	public void applyInPlace( Bitmap destination ) {
		throw new IllegalStateException( "NotImplemented" );
	}
}
