package melvoRix.ui;

import android.view.View;

import java.util.Hashtable;

public interface ViewFactory {

    /**
     * Creates the view for the given attributes.
     */
    public View createView(Hashtable inputAttrs);
}
