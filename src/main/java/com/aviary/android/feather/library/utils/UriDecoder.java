/*
 * Decodes an image URI in two passes. The first reads the bounds and records them as the original
 * size. The second decodes with a power-of-two sample size. A final scale step then fits the
 * result within maxW x maxH exactly, and that size is recorded as the decoded size.
 */
package com.aviary.android.feather.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** Decodes an image uri no larger than maxW x maxH, recording the original and decoded sizes. */
public class UriDecoder {
	public static Bitmap decode( Context context, Uri uri, int maxW, int maxH, ImageInfo info ) throws IOException {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		InputStream in = context.getContentResolver().openInputStream( uri );
		BitmapFactory.decodeStream( in, null, opts );
		in.close();
		info.setOriginalSize( new int[] { opts.outWidth, opts.outHeight } );
		opts.inSampleSize = sampleSize( opts.outWidth, opts.outHeight, maxW, maxH );
		opts.inJustDecodeBounds = false;
		// Decodes into a mutable bitmap, so it can be drawn on or changed in place.
		opts.inMutable = true;
		in = context.getContentResolver().openInputStream( uri );
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeStream( in, null, opts );
		} finally {
			in.close();
		}
		// A null result means the stream was not a decodable image; it is reported as an
		// IOException.
		if ( bitmap == null ) throw new IOException( "cannot decode " + uri );
		// Sampling only halves the size, so this step trims the remaining excess. A result that
		// already fits is returned as is.
		bitmap = BitmapUtils.resizeBitmap( bitmap, maxW, maxH, ResizeMode.None, 0 );
		info.setDecodedSize( new int[] { bitmap.getWidth(), bitmap.getHeight() } );
		return bitmap;
	}

	/**
	 * Doubles the sample while the next halving is still at least the limit on either side. For
	 * 4000x3000 into 1000x1000, the loop goes 1, then 2, then 4, and stops because 4000/8 = 500
	 * and 3000/8 = 375. A limit of 0 or less gives 1.
	 */
	static int sampleSize( int w, int h, int maxW, int maxH ) {
		int sample = 1;
		while ( maxW > 0 && maxH > 0 && ( w / ( sample * 2 ) >= maxW || h / ( sample * 2 ) >= maxH ) )
			sample *= 2;
		return sample;
	}
}
