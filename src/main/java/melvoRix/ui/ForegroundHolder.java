/*
 * Holds one ForegroundServiceManager, created when the class initializes and returned by every
 * getInstance call.
 */
package melvoRix.ui;

class ForegroundHolder {
    private static final ForegroundServiceManager instance = new ForegroundServiceManager();

    private ForegroundHolder() {
        super();
    }

    static ForegroundServiceManager getInstance() {
        return instance;
    }
}
