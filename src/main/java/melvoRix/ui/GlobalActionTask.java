package melvoRix.ui;

import com.solvavo.android.KonyMain;

/**
 * Performs the device's global back action on the current activity for a test script, then wakes
 * the script thread waiting on the automation lock.
 */
class GlobalActionTask implements Runnable {
    @Override
    public void run() {
        synchronized (WidgetBridge2.getResult()) {
            if (KonyMain.getActivityContext() != null) {
                KonyMain.getActContext().onBackPressed();
            }
            WidgetBridge2.getResult().notify();
        }
    }
}
