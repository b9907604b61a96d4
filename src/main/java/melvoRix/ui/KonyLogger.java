/*
 * Maps each numeric level onto one android.util.Log call; logMessage and logBuffer forward
 * unchanged to log, so all three behave identically.
 */
package melvoRix.ui;

import android.util.Log;

/**
 * The runtime's logger, writing to the Android log. Levels: 0 debug, 1 info, 2 error, 3 fatal,
 * 4 warning.
 */
public class KonyLogger implements AppLogger {
    @Override
    public void log(int level, String tag, String message) {
        // A null message is logged as the text "null" and a null tag as an empty tag, so Log never
        // receives null for either.
        String text = message != null ? message : "null";
        String name = tag != null ? tag : "";
        switch (level) {
            case 0:
                Log.d(name, text);
                break;
            case 1:
                Log.i(name, text);
                break;
            case 4:
                Log.w(name, text);
                break;
            // Level 2, level 3 and any value not listed, such as 7 or -1, all land here and are
            // written with Log.e.
            default:
                Log.e(name, text);
                break;
        }
    }

    /**
     * Kept as a separate entry point but adds nothing: the call goes straight to log with the same
     * arguments.
     */
    public void logMessage(int level, String tag, String message) {
        log(level, tag, message);
    }

    public void logBuffer(int level, String tag, String message) {
        log(level, tag, message);
    }
}
