/*
 * Opens the EXIF data of an image file once. It then copies a fixed set of tags into a Bundle:
 * orientation, date, camera make and model, and GPS position.
 */
package com.aviary.android.feather.library.media;

import android.media.ExifInterface;
import android.os.Bundle;

import java.io.IOException;

/** Reads a file's EXIF tags through the framework's ExifInterface. */
public class ExifInterfaceWrapper {
	private static final String[] TAGS = { ExifInterface.TAG_ORIENTATION, ExifInterface.TAG_DATETIME, ExifInterface.TAG_MAKE,
			ExifInterface.TAG_MODEL, ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF,
			ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF };
	private final ExifInterface exif;

	/**
	 * Throws IOException when ExifInterface cannot read the file.
	 */
	public ExifInterfaceWrapper( String path ) throws IOException {
		exif = new ExifInterface( path );
	}

	public void copyTo( Bundle out ) {
		for ( String tag : TAGS ) {
			String value = exif.getAttribute( tag );
			// Tags the file does not have are left out of the bundle rather than stored as null.
			if ( value != null ) out.putString( tag, value );
		}
	}
}
