/*
 * Plugin service that reads EXIF metadata from a file path into a Bundle through
 * ExifInterfaceWrapper.
 */
package com.aviary.android.feather.imageloading;

import android.content.Context;
import android.os.Bundle;

import com.aviary.android.feather.library.media.ExifInterfaceWrapper;
import com.aviary.android.feather.library.services.PluginService;

public class ExifService extends PluginService {
		
	public Bundle readExif(Context context, String path) {
		
		if (null == path) {
			// A null path gives null, which differs from the empty Bundle returned when reading
			// fails.
			return null;
		}
		
		Bundle map = new Bundle();
		
		try {
			ExifInterfaceWrapper ei = new ExifInterfaceWrapper(path);
			ei.copyTo(map);
		} catch(Throwable t) {
			t.printStackTrace();
		}
		
		return map;
	}
	
	@Override
	public Object execute(Context context, Object input) {
		// The generic input must be a String path, otherwise the cast throws ClassCastException.
		return readExif(context, (String)input);
	}
}
