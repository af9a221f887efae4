/*
 * Shared base for log sinks. It holds a tag and routes log calls to verbose.
 */
package com.aviary.android.feather.library.log;

abstract class BaseLogger implements LogSink
{
    String tag;

    public BaseLogger( String name )
    {
        tag = name;
    }

    public void log( Object... args )
    {
        verbose( args );
    }

    protected StringBuilder buildMessage( Object... args )
    {
        StringBuilder builder = new StringBuilder( "[" + tag + "] " );

        for ( Object obj : args )
        {
            // Every argument, the first included, is preceded by ", ": ("a", 1) gives "[tag] , a,
            // 1".
            builder.append( ", " + obj );
        }

        return builder;
    }
}
