package melvoRix.ui;

/**
 * The Browser widget's methods. Its web view is navigated and scripted the same way as the
 * CordovaBrowser widget's, on the main thread.
 */
public class BrowserLibrary extends CordovaBrowserLibrary {

    @Override
    public String getNameSpace() {
        return VmContextHolder.BROWSER;
    }
}
