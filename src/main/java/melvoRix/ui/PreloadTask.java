package melvoRix.ui;

import com.solvavo.android.KonyApplication;

/** Reads the application's locale tables on a worker thread while the start-up goes on. */
class PreloadTask implements Runnable {
    final ViewRouter owner;

    PreloadTask(ViewRouter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PreferenceAccessor.getInstance(KonyApplication.getAppContext());
    }
}
