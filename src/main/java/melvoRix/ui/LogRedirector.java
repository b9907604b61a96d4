/*
 * Points System.out and System.err at one PrintStreamWrapper over a new in-memory buffer, and
 * ignores any exception raised on the way.
 */
package melvoRix.ui;

import android.content.Context;

import java.io.ByteArrayOutputStream;

public class LogRedirector {

    // Sends standard output and error into an in-memory buffer.
    public static void redirectConsole(Context context) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintStreamWrapper ps = new PrintStreamWrapper(baos);
            System.setOut(ps);
            System.setErr(ps);
        } catch (Exception ignored) {
        }
    }
}
