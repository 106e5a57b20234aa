package logger;

/**
 * Logging front end. The t call returns a Printer, so a tag and method count can be chained into
 * one logging call.
 */
public interface Printer {

    /**
     * Uses the given tag and method count.
     *
     * @param tag         the tag.
     * @param methodCount the number of methods.
     * @return the printer
     */
    Printer t(String tag, int methodCount);

    /**
     * @return the current log settings
     */
    Settings getSettings();

    /**
     * Log a verbose message with optional format args.
     *
     * @param message the message to be log.
     * @param args    the args.
     */
    void v(String message, Object... args);

    /**
     * Log a debug message with optional format args.
     *
     * @param message the message to be log.
     * @param args    the args.
     */
    void d(String message, Object... args);

    /**
     * Log an info message with optional format args.
     *
     * @param message the message to be log.
     * @param args    the args.
     */
    void i(String message, Object... args);

    /**
     * Log a warning message with optional format args.
     *
     * @param message the message to be log.
     * @param args    the args.
     */
    void w(String message, Object... args);

    /**
     * Log an error message with optional format args.
     *
     * @param message the message to be log.
     * @param args    the args.
     */
    void e(String message, Object... args);

    /**
     * Log an error exception and a message with optional format args.
     *
     * @param throwable the throwable.
     * @param message   the message to be log.
     * @param args      the args.
     */
    void e(Throwable throwable, String message, Object... args);

    /**
     * Log a what-a-terrible-failure message with optional format args.
     *
     * @param message the message to be log.
     * @param args    the args.
     */
    void wtf(String message, Object... args);

    /**
     * Formats the json content and print it
     *
     * @param json the json content
     */
    void json(String json);

    /**
     * Formats the xml content and print it
     *
     * @param xml the xml content
     */
    void xml(String xml);

    /**
     * Logs an object in debug
     *
     * @param message the message to be log.
     */
    void d(Object message);

    void resetSettings();

    /**
     * Takes the priority, tag and throwable explicitly instead of choosing them by method name.
     */
    void log(int priority, String tag, String message, Throwable throwable);

    /**
     * Returns the Settings so configuration can continue after the tag is set.
     */
    Settings init(String tag);
}
