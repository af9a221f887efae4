package com.aviary.android.feather.library.log;

/**
 * Static logging entry point whose shared sink is chosen once.
 */
public class Logger
{

	/**
	 * Set this flag to <strong>TRUE</strong> in order to enable the
	 * {@link ConsoleLogger}.
	 */
    public static boolean enabled = false;

    /**
     * Built at class initialization, so setting enabled later does not change this sink.
     */
    static LogSink logger = createLogger("feather", LoggerType.ConsoleLoggerType);

    /**
     * Create a new logger instance with the specified name and {@link LoggerType}
     */
    public static LogSink createLogger( String name, LoggerType type )
    {
        if (enabled && type == LoggerType.ConsoleLoggerType) return new ConsoleLogger(name);
        return new SilentLogger(name);
    }

    /**
	 * Log a message into the console
	 */
    public static void log(Object... args)
    {
        logger.verbose(args);
    }

    public static void debug(Object... args)
    {
        logger.debug(args);
    }

    public static void info(Object... args)
    {
        logger.info(args);
    }

    public static void error(Object... args)
    {
        logger.error(args);
    }
}
