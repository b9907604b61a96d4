/*
 * Callback for a click on a context menu item, receiving the chosen MenuEntry.
 */
package melvoRix.ui;

public interface ContextMenuListener {
    void onContextMenuItemClicked(MenuEntry item);
}
