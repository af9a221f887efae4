/*
 * Drops info, verbose and debug messages but still writes warnings and errors to the Android log
 * under "feather". Logger.createLogger returns this sink whenever logging is disabled or the type
 * is not the console type.
 */
package com.aviary.android.feather.library.log;

class SilentLogger extends BaseLogger {
    public SilentLogger( String name ) {
        super(name);
    }

    @Override
    public void info( Object... args ) {
        // intentionally doing nothing here
    }

    @Override
    public void verbose( Object... args ) {
        // intentionally doing nothing here
    }

    @Override
    public void debug( Object... args ) {
        // intentionally doing nothing here
    }

    @Override
    public void warn( Object... args ) {
        android.util.Log.w( "feather", buildMessage( args ).toString() );
    }

    @Override
    public void error( Object... args ) {
        android.util.Log.e( "feather", buildMessage( args ).toString() );
    }
}
