/*
 * A service that runs one operation on an input and returns a result.
 */
package com.aviary.android.feather.library.services;

import android.content.Context;

public abstract class PluginService extends BaseService {
	public abstract Object execute( Context context, Object input );
}
