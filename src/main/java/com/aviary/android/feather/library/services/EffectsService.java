/*
 * Installs effect plugins from other packages as native libraries, and loads, checks and unloads
 * them through native calls. addSharedLibrary asks the plugin package's content provider for a
 * file name and a stream. installLibrary copies that stream into the app's files directory and
 * then loads the copy through loadLibrary. The native error code is then mapped to a LoadResult.
 * Every native call is serialized on Moa.lock, and add and remove also hold the class-wide lock so
 * that the installed check and the install or unload happen as one step.
 */
package com.aviary.android.feather.library.services;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.content.CursorLoader;

import com.aviary.android.feather.library.config.DebugConfig;
import com.aviary.android.feather.library.log.Logger;
import com.aviary.android.feather.library.moa.Moa;
import com.aviary.android.feather.library.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EffectsService extends BaseService {
	/**
	 * Static, so it is shared by every instance; the check-then-install in addSharedLibrary and
	 * the check-then-unload in removeSharedLibrary cannot interleave between threads.
	 */
	static final Object lock = new Object();

	@Override
	public void cleanup() {}

	/**
	 * Load a shared library from the specified input stream.
	 * <p>
	 * Only the file name portion of destfilename is used.
	 * </p>
	 * 
	 * @return the value returned by the native loader, or 0 on failure.
	 */
	long installLibrary( Context context, String packagename, InputStream instream, String destfilename, int error[] ) {
		long result = 0;
		// getName drops any directory parts, so a provider name such as "a/b/lib.so" becomes
		// lib.so directly under the files directory.
		File destfile = new File( context.getFilesDir(), new File( destfilename ).getName() );

		if ( DebugConfig.LOG_ENABLED ) {
			Logger.debug( "destfile: " + destfile + ", " + destfile.exists() );
		}

		// If the native side already reports this path as loaded, nothing is copied or loaded and
		// 0 is returned, so a library in use is not overwritten.
		if ( !isFileLoaded( destfile.getAbsolutePath() ) ) {
			OutputStream outstream = null;
			try {
				outstream = new FileOutputStream( destfile );
				IoUtils.copyStream( instream, outstream );
				outstream.flush();
				// Both streams are closed before loading so the library file is complete on disk;
				// instream is closed again at the end so it is released even when the copy is
				// skipped or fails.
				IoUtils.closeSilently( instream );
				IoUtils.closeSilently( outstream );

				result = loadLibrary( packagename,
						destfile.getAbsolutePath(),
						error );

			} catch ( Exception e ) {
				Logger.error( e.getMessage() );
			} finally {
				if ( outstream != null ) {
					IoUtils.closeSilently( outstream );
				}
			}
		}

		IoUtils.closeSilently( instream );

		return result;
	}

	long loadLibrary( String packagename, String libraryname, int error[] ) {
		// The native wrappers below all lock on Moa.lock, so calls into native code from this
		// class run one at a time.
		synchronized ( Moa.lock ) {
			return n_load( packagename, libraryname, error );
		}
	}

	boolean unloadLibrary( String packagename ) {
		synchronized ( Moa.lock ) {
			return n_unload( packagename );
		}
	}

	boolean isFileLoaded( String filepath ) {
		synchronized ( Moa.lock ) {
			return n_fileIsLoaded( filepath );
		}
	}

	public boolean isInstalled( BundledStickerPack bundle ) {
		synchronized ( Moa.lock ) {
			return n_installed( bundle.getPackageName() );
		}
	}

	public LoadResult addSharedLibrary( final Context context, BundledStickerPack bundle ) {
		LoadResult result = LoadResult.UnknownError;
		
		String packagename = bundle.getPackageName();

		// Non-effect plugins return UnknownError without contacting any provider.
		if ( !bundle.getPluginType().isEffect() ) return result;

		if ( DebugConfig.LOG_ENABLED ) {
			Logger.info( "addSharedLibrary: " + packagename );
		}

		// The three URIs on the plugin's EffectsProvider authority serve as a type probe, a file
		// name query and the library content.
		Uri mType = Uri.parse( "content://" + packagename + ".EffectsProvider" );
		Uri mFilename = Uri.parse( "content://" + packagename + ".EffectsProvider/filename/new" );
		Uri mFilePath = Uri.parse( "content://" + packagename + ".EffectsProvider/filepath/new" );

		synchronized ( lock ) {

			if ( !isInstalled( bundle ) ) {

				String type = context.getContentResolver().getType( mType );
				if ( DebugConfig.LOG_ENABLED ) {
					Logger.debug( "type: " + type );
				}

				// A null type means no provider answered, and the result stays UnknownError.
				if ( null != type ) {
					String filename;

					CursorLoader cursorLoader = new CursorLoader( context,
									mFilename,
									null,
									null,
									null,
									null );

					Cursor cursor = cursorLoader.loadInBackground();
					if ( cursor != null ) {

						if ( cursor.moveToFirst() ) {
							filename = cursor.getString( 0 );
						} else {
							filename = null;
						}

						cursor.close();

					} else {
						filename = null;
					}

					if ( DebugConfig.LOG_ENABLED ) {
						Logger.debug( "filename: " + filename );
					}

					// A provider that answers the type query but gives no file name is treated as
					// an older plugin.
					if ( null == filename ) {
						result = LoadResult.PluginTooOldError;
					} else {
						try {
							AssetFileDescriptor fd = context.getContentResolver()
									.openAssetFileDescriptor( mFilePath, "r" );

							Logger.debug( "fd: " + fd );

							if ( fd != null ) {
								FileInputStream input;

								try {
									input = fd.createInputStream();
								} catch ( IOException e ) {
									e.printStackTrace();
									return LoadResult.PluginLoadError;
								}

								int[] errors = new int[1];

								long token = installLibrary( context,
												packagename,
												input,
												filename,
												errors );

								if ( DebugConfig.LOG_ENABLED ) {
									Logger.debug( "installed: " + ( token != 0 ) + ", error: " + errors[0] );
								}

								// With a token, errors[0] picks the result, so code 0 maps to the
								// first LoadResult constant; without a token, a nonzero code still
								// maps, and otherwise the result is PluginLoadError.
								if ( token != 0 ) {
									result = resultFromCode( errors[0] );
								} else if ( errors[0] != 0 ) {
									result = resultFromCode( errors[0] );
								} else {
									result = LoadResult.PluginLoadError;
								}

							}
						} catch ( FileNotFoundException e ) {
							e.printStackTrace();
						}

					}

				}
			}
		}

		return result;
	}

	public boolean removeSharedLibrary( final Context context, BundledStickerPack bundle ) {
		boolean result = false;
		String packagename = bundle.getPackageName();

		if ( DebugConfig.LOG_ENABLED ) {
			Logger.info( "removeSharedLibrary: " + packagename );
		}

		synchronized ( lock ) {
			// An unload is attempted only when the native side reports the package as installed;
			// otherwise false is returned.
			if ( isInstalled( bundle ) ) {
				result = unloadLibrary( packagename );
			}
		}

		return result;
	}

	/**
	 * Maps a native code to a LoadResult by ordinal, so code 2 gives the third constant, and
	 * negative or out-of-range codes give UnknownError; reordering the enum changes every mapping.
	 */
	LoadResult resultFromCode(int code) {

		LoadResult[] list = LoadResult.class.getEnumConstants();

		if ( code >= 0 && code < list.length ) {
			return list[code];
		}

		return LoadResult.UnknownError;
	}

	native boolean n_installed(String packagename);

	native long n_load(String packagename, String libraryname, int error[]);

	native boolean n_unload(String packagename);

	native boolean n_fileIsLoaded(String fullPath);
}
