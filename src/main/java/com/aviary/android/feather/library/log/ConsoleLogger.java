/*
 * Sends each level to the matching Android log call under the fixed tag "feather"; the logger's
 * own name appears only inside the message text. Logger.createLogger returns this sink only when
 * Logger.enabled is already true, so Logger's static sink depends on the flag's value when Logger
 * loads.
 */
package com.aviary.android.feather.library.log;

class ConsoleLogger extends BaseLogger
{
    public ConsoleLogger( String name )
    {
        super( name );
    }

    @Override
    public void info( Object... args )
    {
        android.util.Log.i( "feather", buildMessage( args ).toString() );
    }

    @Override
    public void verbose( Object... args )
    {
        android.util.Log.v( "feather", buildMessage( args ).toString() );
    }

    @Override
    public void debug( Object... args )
    {
        android.util.Log.d( "feather", buildMessage( args ).toString() );
    }

    @Override
    public void warn( Object... args )
    {
        android.util.Log.w( "feather", buildMessage( args ).toString() );
    }

    @Override
    public void error( Object... args )
    {
        android.util.Log.e( "feather", buildMessage( args ).toString() );
    }
}
