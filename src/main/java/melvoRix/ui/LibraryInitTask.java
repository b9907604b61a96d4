/*
 * Runs one library initialization step. If libraryName equals KonyLibrary.tg(), it passes the
 * listener to Jg, then reports success when mode equals ViewRouter.minLevel, or failure with Wg()
 * when mode equals libraryErrorCode. Otherwise, and only while mode equals pendingCount, it passes
 * the listener to Jg and the name to xg, sets mode to maxLevel and stops the ViewRouter runtime.
 * In any other mode, a non-matching name is ignored.
 */
package melvoRix.ui;

import com.wellato.library.KonyLibrary;

import java.util.Objects;

public class LibraryInitTask implements Runnable {

    final String libraryName;
    final KonyLibrary.OnLibraryInitializationListener listener;

    public LibraryInitTask(String libraryName, KonyLibrary.OnLibraryInitializationListener listener) {
        this.libraryName = libraryName;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (Objects.equals(libraryName, KonyLibrary.tg())) {
            KonyLibrary.Jg(listener);
            if (KonyLibrary.mode == ViewRouter.minLevel) {
                KonyLibrary.getInitializationListener().onLibraryInitSuccess(KonyLibrary.tg());
            } else if (KonyLibrary.mode == ViewRouter.libraryErrorCode) {
                KonyLibrary.getInitializationListener().onLibraryInitFailed(libraryName, KonyLibrary.Wg());
            }

        } else {
            if (KonyLibrary.mode == ViewRouter.pendingCount) {
                KonyLibrary.Jg(listener);
                KonyLibrary.xg(libraryName);
                KonyLibrary.mode = ViewRouter.maxLevel;
                ViewRouter.getInstance().stopRuntime();
            }
        }
    }
}
