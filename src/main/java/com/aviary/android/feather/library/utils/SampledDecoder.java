/*
 * Decodes an asset in two passes. The first reads only the dimensions. The second decodes with the
 * power-of-two sample size that UriDecoder uses, so the result is about the requested size but can
 * still be larger.
 */
package com.aviary.android.feather.library.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** Decodes an asset of the given resources, subsampled to about the requested size. */
public class SampledDecoder {
	public static Bitmap decode( Resources res, String path, int maxW, int maxH ) throws IOException {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// The asset is opened twice because the bounds pass uses up the first stream.
		InputStream in = res.getAssets().open( path );
		BitmapFactory.decodeStream( in, null, opts );
		in.close();
		opts.inSampleSize = UriDecoder.sampleSize( opts.outWidth, opts.outHeight, maxW, maxH );
		opts.inJustDecodeBounds = false;
		in = res.getAssets().open( path );
		try {
			return BitmapFactory.decodeStream( in, null, opts );
		} finally {
			in.close();
		}
	}
}
