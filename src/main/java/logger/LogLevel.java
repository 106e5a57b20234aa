package logger;

/**
 * There are only two settings, with no threshold by priority between them.
 */
public enum LogLevel {

    /**
     * Prints all logs
     */
    FULL,

    /**
     * No log will be printed
     */
    NONE
}
