// Stand-in for the native Moa engine's action: a named set of parameters.
package com.aviary.android.feather.library.moa;

import java.util.LinkedHashMap;

public class MoaAction {
	final String name;
	final LinkedHashMap<String, Object> values = new LinkedHashMap<String, Object>();

	MoaAction( String name ) {
		this.name = name;
	}

	public void setValue( String key, Object value ) {
		values.put( key, value );
	}
}
