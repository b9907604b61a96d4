/*
 * Callback interface with onLoad, onSuccess taking a MenuEntry, and onError taking a
 * ContextMenuListener.
 */
package melvoRix.ui;

public interface ResultCallback2 {
    void onError(ContextMenuListener contextMenuListener);

    void onLoad();

    void onSuccess(MenuEntry menuEntry);
}
