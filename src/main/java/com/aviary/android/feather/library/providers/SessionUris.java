package com.aviary.android.feather.library.providers;

import android.net.Uri;

public class SessionUris {
	/** Uri of the editor's hi-res session with the given id. */
	public static Uri getContentUri( String sessionId ) {
		return Uri.parse( "content://com.aviary.android.feather.library.providers/session/" + sessionId );
	}
}
