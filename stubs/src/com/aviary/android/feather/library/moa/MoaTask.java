// Stand-in for the native Moa engine task: runs no effect; the output is a copy of the input.
package com.aviary.android.feather.library.moa;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class MoaTask {
	public Bitmap inputBitmap, outputBitmap;
	public String json, extra;
	public volatile int active = 1;

	public void execute() {
		if ( json.contains( "\"inplace\":true" ) ) return;
		if ( outputBitmap == null ) outputBitmap = inputBitmap.copy( Bitmap.Config.ARGB_8888, true );
		else new Canvas( outputBitmap ).drawBitmap( inputBitmap, 0, 0, null );
	}
}
