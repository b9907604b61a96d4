/*
 * Holder for a widget entry's touch style, anchor view, selection flag, hint and caption; selected
 * starts false.
 */
package melvoRix.ui;

import android.view.View;

public class WidgetEntry {
    public SkinStyle touchHandler;
    public View anchorView;
    public boolean selected;
    public String hint;
    public String caption;

    public WidgetEntry() {
        touchHandler = null;
        anchorView = null;
        hint = null;
        caption = null;
    }
}
