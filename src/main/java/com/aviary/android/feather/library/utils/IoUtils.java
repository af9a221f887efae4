/*
 * Small stream and file helpers: a buffered copy, a close that ignores IOException and null, and
 * reading an integer from a file.
 */
package com.aviary.android.feather.library.utils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtils {
	public static void copyStream( InputStream in, OutputStream out ) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		while ( ( n = in.read( buffer ) ) > 0 ) out.write( buffer, 0, n );
	}

	public static void closeSilently( Closeable c ) {
		try {
			if ( c != null ) c.close();
		} catch ( IOException e ) {}
	}

	public static int readIntFromFile( String path ) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader( new FileReader( path ) );
			// Any failure returns 0: a missing file, an empty file (readLine gives null), or text
			// that is not an integer. The reader is closed in every case.
			return Integer.parseInt( reader.readLine().trim() );
		} catch ( Exception e ) {
			return 0;
		} finally {
			closeSilently( reader );
		}
	}
}
