package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;

/**
 * The tab pane widget: the script's side of a CollapsibleWidget whose sections are its tabs.
 * Selecting a tab records the open tabs in the widget's table and calls the script's
 * onTabClick function (see ListEventForwarder).
 */
public abstract class ImageWidget extends LuaWidget {
    /** State key under which the view reports its open tabs. */
    public static final String SELECTED_INDICES = "activeTabs";
    public static final String KEY_ON_TAB_CLICK = "onTabClick";

    /** The tab pane's view. */
    public CollapsibleWidget listWidget;
    /** Tells this widget of tab selections in the view. */
    protected final DataCallback tabListener = new ListEventForwarder(this);

    public ImageWidget() {
        super();
    }

    /** The script's onTabClick function, or null. */
    static Object getMessageData(ImageWidget widget) {
        Object callback = widget.getTable(KEY_ON_TAB_CLICK);
        return callback instanceof Function ? callback : null;
    }

    /** Records the open tabs after the tab at index was selected. */
    public void selectIndex(int index) {
        int[] open = this.listWidget != null ? this.listWidget.getSelectedIndexes() : null;
        if (open == null || open.length == 0) {
            open = new int[] { index };
        }
        LuaTable tabs = new LuaTable(open.length, 0);
        for (int tab : open) {
            tabs.list.add(Double.valueOf(tab));
        }
        this.setTable(SELECTED_INDICES, tabs);
    }
}
