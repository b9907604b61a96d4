package melvoRix.ui;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;

class CleanupRunnable2 implements Runnable {
    final FileLibrary owner;
    final Function callback;

    CleanupRunnable2(FileLibrary owner, Function callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        FormWidget form = FormWidget.forAppId(KonyMain.currentAppId);
        form.cleanup();
        System.gc();
        form.clearCache();
        Function fn = this.callback;
        if (fn != null) {
            FileLibrary.dispatchCallback((FileLibrary) this.owner, (Function) fn);
        }
    }
}
