package logger;

/**
 * The log settings a Printer hands back from getSettings and init.
 */
public final class Settings {
}
