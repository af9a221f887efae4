/*
 * Contrast filter driven by one "value" parameter; in-place application throws
 * IllegalStateException, so callers use apply.
 */
package com.aviary.android.feather.library.filters;

import android.graphics.Bitmap;

class ContrastFilter extends ValueFilter {

	ContrastFilter() {
		super( "contrast", "value" );
	}

	@Override
	public void applyInPlace( Bitmap destination ) {
		throw new IllegalStateException( "NotImplemented" );
	}
}
