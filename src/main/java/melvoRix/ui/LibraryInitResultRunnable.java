/*
 * Reports a stored initialization result to KonyLibrary's registered listener, and does nothing
 * when no listener is registered.
 */
package melvoRix.ui;

import com.wellato.library.KonyLibrary;

public class LibraryInitResultRunnable implements Runnable {
    final int resultCode;
    final Throwable error;

    public LibraryInitResultRunnable(int resultCode, Throwable error) {
        this.resultCode = resultCode;
        this.error = error;
    }

    @Override
    public void run() {
        if (KonyLibrary.getInitializationListener() != null) {
            // A result equal to ViewRouter.minLevel counts as success. Any other code sets the
            // error mode and stores the throwable as pending before onLibraryInitFailed is called.
            if (this.resultCode == ViewRouter.minLevel) {
                KonyLibrary.mode = ViewRouter.minLevel;
                KonyLibrary.getInitializationListener().onLibraryInitSuccess(KonyLibrary.tg());
            } else {
                KonyLibrary.mode = ViewRouter.libraryErrorCode;
                KonyLibrary.setPendingThrowable(this.error);
                KonyLibrary.getInitializationListener().onLibraryInitFailed(KonyLibrary.tg(), this.error);
            }
        }
    }
}
