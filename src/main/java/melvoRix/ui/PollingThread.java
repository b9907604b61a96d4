/*
 * Loops forever: each pass sleeps one millisecond, then starts a new PollingWorker bound to this
 * thread.
 */
package melvoRix.ui;

import android.os.SystemClock;

public class PollingThread extends Thread {
    

    @Override
    public void run() {
        while (true) {
            SystemClock.sleep(1L);
            new PollingWorker(this).start();
        }
    }
}
