/*
 * Declares one output method per log priority, verbose through wtf, each receiving a tag and a
 * finished message string.
 */
package logger;

/**
 * Translates output.
 */
public interface LogAdapter {
    void v(String tag, String message);

    void d(String tag, String message);

    void i(String tag, String message);

    void w(String tag, String message);

    void e(String tag, String message);

    void wtf(String tag, String message);
}
