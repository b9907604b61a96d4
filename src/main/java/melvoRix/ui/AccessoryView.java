/*
 * Holds a shown flag and a view; detach does nothing and setChecked returns null without changing
 * either.
 */
package melvoRix.ui;

public class AccessoryView {
    public boolean shown;
    public Object view;

    public void setShown(boolean arg0) {
        shown = arg0;
    }

    public void detach() {
    }

    public Object getView() {
        return view;
    }

    public Object setChecked(boolean arg0) {
        return null;
    }
}
