/*
 * Logging contract with one abstract log method; write and hmg default to passing their three
 * arguments to log unchanged.
 */
package melvoRix.ui;

public interface AppLogger {
    void log(int level, String tag, String message);

    default void write(int level, String tag, String message) {
        log(level, tag, message);
    }

    default void hmg(int level, String tag, String message) {
        log(level, tag, message);
    }
}
