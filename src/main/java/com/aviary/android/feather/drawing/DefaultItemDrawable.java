package com.aviary.android.feather.drawing;

import android.content.res.Resources;

/** Background of a blank gallery cell. */
public class DefaultItemDrawable extends CheckableDrawable {
	public DefaultItemDrawable( Resources res, boolean checked ) {
		super( res, checked );
	}
}
