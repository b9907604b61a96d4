/*
 * Holds a root WidgetState2, a current WidgetState2 and a Vector of GroupItems; the no-argument
 * constructor leaves all three null.
 */
package melvoRix.ui;

import java.util.Vector;

public class ItemGroup {

    public WidgetState2 current;
    public Vector<GroupItem> items;
    public WidgetState2 root;
    public ItemGroup() {
    }
    public ItemGroup(WidgetState2 root) {
        this.root = root;
    }

    public void setCurrent(WidgetState2 current) {
        this.current = current;
    }
}
