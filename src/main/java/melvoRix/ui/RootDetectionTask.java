package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;

/** Runs the root check off the UI thread, then goes on with the start-up, which reports a hit. */
class RootDetectionTask implements Runnable {
    final ViewRouter owner;

    RootDetectionTask(ViewRouter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ViewRouter.rootDetected = RootDetector.isCompromised();
        KonyApplication.isRootDetectionPending = false;
        KonyMain.Eo(this.owner::onSafeStartup);
    }
}
