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
            if (KonyLibrary.tg == ViewRouter.minLevel) {
                KonyLibrary.zg().onLibraryInitSuccess(KonyLibrary.tg());
            } else if (KonyLibrary.tg == ViewRouter.libraryErrorCode) {
                KonyLibrary.zg().onLibraryInitFailed(libraryName, KonyLibrary.Wg());
            }

        } else {
            if (KonyLibrary.tg == ViewRouter.pendingCount) {
                KonyLibrary.Jg(listener);
                KonyLibrary.xg(libraryName);
                KonyLibrary.tg = ViewRouter.maxLevel;
                ViewRouter.getInstance().stopRuntime();
            }
        }
    }
}
