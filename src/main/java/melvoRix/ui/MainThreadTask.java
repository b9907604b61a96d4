package melvoRix.ui;

import android.os.PowerManager;

import com.solvavo.android.KonyMain;

/** Releases the activity's wake lock (KonyMain.releaseWakeLock) on the main thread. */
public class MainThreadTask implements Runnable {
    final KonyMain main;

    public MainThreadTask(KonyMain main) {
        this.main = main;
    }

    @Override
    public void run() {
        PowerManager.WakeLock wakeLock = KonyMain.getWakeLock(this.main);
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
