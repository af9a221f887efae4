/*
 * Runs one of four enhancement actions chosen by EnhanceMode, rebuilding the action list from the
 * current mode on every call. The running task is kept in a field so stop can flag it from another
 * thread.
 */
package com.aviary.android.feather.library.filters;

import android.graphics.Bitmap;
import android.util.Log;

import com.aviary.android.feather.library.moa.MoaActionFactory;
import com.aviary.android.feather.library.moa.MoaActionList;
import com.aviary.android.feather.library.moa.MoaTask;

import org.json.JSONException;

public class EnhanceFilter implements DescribedFilter {
	
	private EnhanceMode mode;
	private MoaTask processor;
	
	EnhanceFilter() {}
	
	public Bitmap apply( Bitmap bitmap, Bitmap mask, int maskScale, int brushSize ) throws JSONException {
		// Passes -1 for both size values, whatever maskScale and brushSize hold.
		processor = FilterProxy.buildResultWithMask( getDescription(), bitmap, mask, -1, -1 );
		processor.execute();
		Bitmap result = processor.outputBitmap;
		processor = null;
		return result;
	}

	@Override
	public MoaActionList getDescription() {
		// nameOf throws NullPointerException on a null mode, so setMode must come before
		// getDescription or apply.
		return MoaActionFactory.createList( new String[] { nameOf( mode ) } );
	}
	
	public void setMode( EnhanceMode type ) {
		mode = type;
	}
	
	public String nameOf( EnhanceMode type ) {
		switch ( type ) {
			case AUTOENHANCE:
				return "autoenhance";
			case BACKLIGHT:
				return "backlightenhance";
			case NIGHTENHANCE:
				return "nightenhance";
			case LABCORRECT:
			default:
				return "labcorrect";
		}
	}
	
	public boolean stop(){
		// Read once so a concurrent reset of processor cannot slip between the null check and the
		// write.
		MoaTask task = processor;
		Log.i( "feather", "stop: " + task );
		if( null != task ){
			task.active = 0;
			return true;
		}
		return false;
	}
}
