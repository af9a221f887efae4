/*
 * Logger kinds accepted by Logger.createLogger; there is only the console kind.
 */
package com.aviary.android.feather.library.log;

public enum LoggerType {
    ConsoleLoggerType
}
