// Stand-in for the sync library's SyncLogger: one logger that writes to the Android log.
package sync.kony.com.syncv2library.core.logging;

import android.util.Log;

public final class SyncLogger {
    private static final SyncLogger INSTANCE = new SyncLogger();

    private SyncLogger() {
    }

    public static SyncLogger getInstance() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public void info(String tag, String message) {
        Log.i(tag, message);
    }

    public void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public void error(String tag, String message) {
        Log.e(tag, message);
    }
}
