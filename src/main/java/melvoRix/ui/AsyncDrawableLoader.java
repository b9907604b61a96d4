/*
 * Stores a source string and a DrawableCallback listener; execute and cancel have empty bodies, so
 * this class never calls the listener.
 */
package melvoRix.ui;

public class AsyncDrawableLoader {
    public String arg0;
    public DrawableCallback listener;

    public AsyncDrawableLoader() {
    }

    public AsyncDrawableLoader(String arg0) {
        this.arg0 = arg0;
    }

    public void setListener(DrawableCallback arg0) {
        listener = arg0;
    }

    public void execute(String[] arg0) {
    }

    public void cancel(boolean arg0) {
    }
}
