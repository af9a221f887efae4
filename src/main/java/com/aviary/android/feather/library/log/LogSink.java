/*
 * The five log levels plus log; BaseLogger routes log to verbose.
 */
package com.aviary.android.feather.library.log;

public interface LogSink
{
    public void info( Object... args );

    public void verbose( Object... args );

    public void debug( Object... args );

    public void warn( Object... args );

    public void error( Object... args );

    public void log( Object... args );
}
