/*
 * Turns an action list plus options into a MoaTask ready to execute, and sets up the native
 * engine. Both builders serialize the actions to JSON with a size option and fill in the task's
 * bitmaps; callers such as BaseFilter then call execute and read outputBitmap. initNative hands
 * the engine the app's package source path and SDK level.
 */
package com.aviary.android.feather.library.filters;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;

import com.aviary.android.feather.library.moa.Moa;
import com.aviary.android.feather.library.moa.MoaActionFactory;
import com.aviary.android.feather.library.moa.MoaActionList;
import com.aviary.android.feather.library.moa.MoaJsonSerializer;
import com.aviary.android.feather.library.moa.MoaOptions;
import com.aviary.android.feather.library.moa.MoaTask;

import org.json.JSONException;

public class FilterProxy {
	
	private static final com.aviary.android.feather.library.log.LogSink logger = com.aviary.android.feather.library.log.Logger.createLogger( FilterProxy.class.getSimpleName(), com.aviary.android.feather.library.log.LoggerType.ConsoleLoggerType );
	
	public static MoaTask buildResult( MoaActionList desc, Bitmap bitmap )
			throws JSONException {
		
		MoaOptions inputs = MoaActionFactory.createOptions();
		// In-place mode sizes the options from the bitmap itself, e.g. a 640x480 bitmap gives
		// setSize(640, 480).
		inputs.setSize( bitmap.getWidth(), bitmap.getHeight() );
		inputs.setInPlace( true );
		
		String json;
		
		try {
			json = MoaJsonSerializer.serialize( desc, inputs );
		} catch ( JSONException e ) {
			com.aviary.android.feather.library.log.Logger.createLogger( "NativeFilterProxy", com.aviary.android.feather.library.log.LoggerType.ConsoleLoggerType )
					.error( "json exception", e.getMessage() );
			e.printStackTrace();
			throw e;
		}
		
		MoaTask builder = new MoaTask();
		// Output is cleared; BaseFilter.applyInPlace never reads it after execute.
		builder.outputBitmap = null;
		builder.json = json;
		builder.extra = "";
		builder.inputBitmap = bitmap;
		return builder;
	}
	
	public static MoaTask buildResultWithMask( MoaActionList desc, Bitmap bitmap, Bitmap mask, int scale, int radius )
			throws JSONException {
		
		MoaOptions inputs = MoaActionFactory.createOptions();
		// The size option receives the scale and radius arguments as its two values, not the
		// bitmap dimensions; EnhanceFilter and SaturationFilter pass -1 for both.
		inputs.setSize( scale, radius );
		
		String json;
		
		try {
			json = MoaJsonSerializer.serialize( desc, inputs );
		} catch ( JSONException e ) {
			com.aviary.android.feather.library.log.Logger.createLogger( "NativeFilterProxy", com.aviary.android.feather.library.log.LoggerType.ConsoleLoggerType )
					.error( "json exception", e.getMessage() );
			e.printStackTrace();
			throw e;
		}
		
		MoaTask builder = new MoaTask();
		// A non-null mask becomes the task's output, which BaseFilter.apply returns; a null mask
		// leaves outputBitmap as the new MoaTask holds it.
		if( null != mask )
			builder.outputBitmap = mask;
		builder.json = json;
		builder.extra = "";
		builder.inputBitmap = bitmap;
		return builder;
	}
	
	public static void initNative( Context context ) {
		
		String path = "";
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo( context.getPackageName(), 0 );
			ApplicationInfo ai = pi.applicationInfo;
			// If the lookup fails, path stays the initial empty string and Moa.init is still
			// called.
			path = ai.sourceDir;
		} catch ( PackageManager.NameNotFoundException e ) {
			e.printStackTrace();
		}
		
		Moa.init( context, path, Build.VERSION.SDK_INT );
	}
}
