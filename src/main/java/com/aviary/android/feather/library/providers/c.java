package com.aviary.android.feather.library.providers;

import android.net.Uri;

public class c {
	/** Uri of the editor's hi-res session with the given id. */
	public static Uri a( String sessionId ) {
		return Uri.parse( "content://com.aviary.android.feather.library.providers/session/" + sessionId );
	}
}
