package melvoRix.ui;

import com.solvavo.vmintf.KonyJSVM;

/** Lets go of a script engine handle held by native code, when run on the engine's thread. */
public class NativeRef implements Runnable {
    public final long ref;

    public NativeRef(long ref) {
        this.ref = ref;
    }

    @Override
    public void run() {
        if (this.ref != 0L) {
            KonyJSVM.disposePersistent(this.ref);
        }
    }
}
