/*
 * Saturation adjustment that sets the action's "value" and runs the mask-aware apply, and also
 * builds the matching color matrix as four rows of five floats.
 */
package com.aviary.android.feather.library.filters;

import android.graphics.Bitmap;

import org.json.JSONException;

class SaturationFilter extends ColorMatrixFilter {

	SaturationFilter() {
		super( "saturation");
	}

	@Override
	public Bitmap apply( Bitmap bitmap, Bitmap mask, float value ) {
		descriptor.get( 0 ).setValue( "value", value );
		try {
			// On JSONException bitmap is not reassigned, so the input comes back unchanged.
			bitmap = apply( bitmap, mask, -1, -1 );
		} catch ( JSONException e ) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Writes only the nine color coefficients, leaving offsets and the alpha row as the caller's
	 * array holds them.
	 */
	@Override
	protected void fillMatrix( float v, float[] result ) {
		// The three weights sum to 1, so v=0 makes every row the same mix and yields grey, while
		// v=1 leaves the identity.
		final float invSat = 1 - v;

		float R = 0.213f * invSat;
		float G = 0.715f * invSat;
		float B = 0.072f * invSat;
		result[0] = R + v;
		result[1] = G;
		result[2] = B;

		result[5] = R;
		result[6] = G + v;
		result[7] = B;

		result[10] = R;
		result[11] = G;
		result[12] = B + v;
	}

	@Override
	protected float[] buildMatrix( float v ) {
		float[] result = new float[20];

		final float invSat = 1 - v;

		// set the red
		float R = 0.213f * invSat;
		float G = 0.715f * invSat;
		float B = 0.072f * invSat;
		result[0] = R + v;
		result[1] = G;
		result[2] = B;
		// ---- alpha
		result[3] = 0;
		result[4] = 0;

		// set the green
		result[5] = R;
		result[6] = G + v;
		result[7] = B;
		// ---- alpha
		result[8] = 0;
		result[9] = 0;

		// set the blue
		result[10] = R;
		result[11] = G;
		result[12] = B + v;
		// ---- alpha
		result[13] = 0;
		result[14] = 0;

		// alpha
		result[15] = 0;
		result[16] = 0;
		result[17] = 0;
		result[18] = 1;
		result[19] = 0;

		return result;
	}
}
